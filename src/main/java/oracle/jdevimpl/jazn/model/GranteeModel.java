/*
 * Wraps one grantee element. It reads and writes the grantee's display name, an optional
 * codesource child holding a URL, and a principals container of principal elements. Principal
 * lookups and removal share the filter from createPrincipalFilter, which a
 * GrandchildElementIterator applies while walking the principals/principal children, so all of
 * them agree on what counts as the same principal. hasOtherGrantees joins both sides: the grantee
 * covers something besides the given principal when it has a non-empty URL or any principal that
 * fails that filter.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * DOM adapter for a grantee element, holding its codesource-url and principals.
 */
public class GranteeModel extends ElementAdapter
{
    public GranteeModel(AbstractModel model, JaznDataKeys keys, Element element) {
        super(model, keys, keys._granteeKeyOrder, element);
    }

    public String getDisplayName() {
        return getChildText(_keys._granteeDisplayName);
    }

    public void setDisplayName(String displayName) {
        setChildText(_keys._granteeDisplayName, displayName, true);
    }

    public String getCodesourceUrl() {
        Element element = ElementUtil.getChild(_element, _keys._codesource);
        if (element != null) {
            return ElementUtil.getChildText(element, _keys._codesourceUrl);
        }
        // A missing codesource yields an empty string rather than null, which lets
        // hasOtherGrantees test its length directly.
        return "";
    }

    public void setCodesourceUrl(String url) {
        // A null or empty URL deletes the whole codesource element instead of writing empty text,
        // so clearing the URL leaves no empty codesource behind.
        if (url == null || url.length() == 0) {
            Element element = ElementUtil.getChild(_element, _keys._codesource);
            if (element != null) {
                ElementUtil.removeElement(element);
            }
        } else {
            // Otherwise the codesource child is created when absent, and its url child is set.
            Element element = getOrCreateChild(_keys._codesource);
            ElementUtil.setChildText(_model, element, _keys._codesourceUrl, _keyOrder, url, false);
        }
    }

    public Iterable<PrincipalModel> getPrincipals() {
        return new IterableAdapter<PrincipalModel>(_element, _keys._principals, _keys._principal) {
            PrincipalModel adapt(Element element) {
                return new PrincipalModel(_model, _keys, element);
            }
        };
    }
    
    /**
     * Matches on the principal name only, ignoring the class, and stops at the first hit; a
     * principal named "admin" of any class makes hasPrincipal("admin") true.
     */
    public boolean hasPrincipal(String appRoleName) {
        for (Element element : ElementUtil.getGrandchildren(_element, _keys._principals, _keys._principal)) {
            String roleName = ElementUtil.getChildText(element, _keys._principalName);
            if (roleName.equals(appRoleName)) {
                return true;
            }
        }
        return false;
    }

    ElementFilter createPrincipalFilter(final String principalClass, final String principalName) {
        return new ChildElementTextFilter(_keys._principalName, principalName, _keys._principalClass, principalClass);
    }

    public boolean hasPrincipal(String principalClass, String principalName) {
        ElementFilter filter = createPrincipalFilter(principalClass, principalName);
        GrandchildElementIterator iter = 
            new GrandchildElementIterator(_element, _keys._principals, _keys._principal, filter);
        // One matching principal is enough; the iterator is only asked whether a first match
        // exists.
        return iter.hasNext();
    }

    public boolean hasOtherPrincipals(String principalClass, String principalName) {
        final ElementFilter filter = createPrincipalFilter(principalClass, principalName);
        // Inverts the shared filter so that any principal other than the named one counts.
        ElementFilter others = new ElementFilter() {
            public boolean match(Element element) {
                return !filter.match(element);
            }
        };
        GrandchildElementIterator iter = 
            new GrandchildElementIterator(_element, _keys._principals, _keys._principal, others);
        return iter.hasNext();
    }

    public boolean hasPrincipals() {
        return hasGrandchildren(_keys._principals, _keys._principal);
    }

    public PrincipalModel addPrincipal() {
        Element element = addGrandchild(_keys._principals, _keys._principal);
        return new PrincipalModel(_model, _keys, element);
    }

    /**
     * Removes every matching principal, not just the first; the principals container stays even
     * when it ends up empty.
     */
    public void removePrincipal(String principalClass, String principalName) {
        GrandchildElementIterator iter = new GrandchildElementIterator(_element, _keys._principals, _keys._principal,
            createPrincipalFilter(principalClass, principalName));
        while (iter.hasNext()) {
            Element principal = iter.next();
            principal.getParentNode().removeChild(principal);
        }
    }
    
    public boolean hasOtherGrantees(String principalClass, String principalName) {
        // A grantee with a codesource URL whose only principal is P still returns true for P,
        // because the URL counts as another member.
        return (getCodesourceUrl().length() > 0 || hasOtherPrincipals(principalClass, principalName));
    }
}
