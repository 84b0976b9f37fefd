/*
 * Each IconKey's image is loaded on first request through that key's own loadIcon, wrapped in a
 * CachedIcon and kept in a map per JaznDataIcons instance, so later calls reuse it. Asking for the
 * error-overlay variant builds it once per cached icon by layering the ERROR_OVERLAY icon over the
 * base with OverlayIcon.
 */
package oracle.jdevimpl.jazn;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import oracle.ide.controls.OverlayIcon;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.jazn.images.ImageLoader;

/**
 * Cache of icons for the jazn-data editor.  Icons, including the compound
 * error-overlay icons, are created once per instance of this class and
 * reused afterwards.
 */
public class JaznDataIcons
{

    public enum IconKey
    {
        HAS_GRANTS // key.png
        {
            @Override
            Icon loadIcon()
            {
                return OracleIcons.getIcon ("key.png");
            }
        },
        HAS_TEST_ALL_GRANT // key_asterisk_status.png
        {
            @Override
            Icon loadIcon()
            {
                return ImageLoader.getImageIcon ("key_asterisk_status.png");
            }
        },
        LOCK // listLockIcon.png
        {
            @Override
            Icon loadIcon()
            {
                return OracleIcons.getIcon ("listLockIcon.png");
            }
        },
        ERROR_OVERLAY // error_overlay.png
        {
            @Override
            Icon loadIcon()
            {
                return ImageLoader.getImageIcon ("error_overlay.png");
            }
        };
        
        /**
         * Each constant supplies its image from either the OracleIcons set or this package's
         * ImageLoader.
         */
        abstract Icon loadIcon();
    }
    

    public Icon getIcon (IconKey iconKey)
    {
        CachedIcon cached = getCachedIcon (iconKey);
        return cached.getBaseIcon();
    }

    
    public Icon getIconWithErrorOverlay (IconKey iconKey)
    {
        CachedIcon cached = getCachedIcon (iconKey);
        return cached.getIconWithErrorOverlay();
    }

    private CachedIcon getCachedIcon (IconKey iconKey)
    {
        CachedIcon cached = _cachedIcons.get (iconKey);
        if (cached == null)
        {
            // The wrapper is cached even if loadIcon returns null, so a key is loaded at most once
            // per instance.
            cached = new CachedIcon (iconKey.loadIcon());
            _cachedIcons.put (iconKey, cached);
        }
        return cached;
    }
    
    private final Map<IconKey, CachedIcon> _cachedIcons = new HashMap<IconKey, CachedIcon>();

    /**
     * An inner, non-static class so that it can call the enclosing getIcon for the overlay image.
     */
    private class CachedIcon
    {
        private final Icon _baseIcon;
        private Icon _iconWithErrorOverlay;
        
        CachedIcon (Icon baseIcon)
        {
            _baseIcon = baseIcon;
        }

        Icon getBaseIcon()
        {
            return _baseIcon;
        }

        Icon getIconWithErrorOverlay()
        {
            if (_iconWithErrorOverlay == null)
            {
                // The overlay image goes through the same cache, so it too is loaded only once per
                // JaznDataIcons instance.
                Icon errorOverlayIcon = getIcon (IconKey.ERROR_OVERLAY);
                _iconWithErrorOverlay = new OverlayIcon (_baseIcon, errorOverlayIcon);
            }
            return _iconWithErrorOverlay;
        }
    }
    
}
