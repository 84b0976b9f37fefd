/*
 * Wraps the default-realm element of a jazn-data.xml DOM so editors can read and set its default
 * attribute and list, add and look up its realm children. Constructors either locate the element
 * through FlatEditorModelUtils, optionally creating it, or take one directly. Each realm child is
 * handed out as a RealmModel that shares this object's model and keys, so changes go straight into
 * the same DOM.
 */
package oracle.jdevimpl.jazn.model;

import java.util.Iterator;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * Model interface for the jazn-data.xml {@code <default-realm>} element.
 */
public class JaznRealmModel
    extends ElementAdapter
{
   public JaznRealmModel( AbstractModel model,
                          JaznDataKeys keys )
   {
      // Takes the lookup-only branch of the three-argument constructor, so the node is not created
      // here.
      this( model, keys, false );
   }

   public JaznRealmModel( AbstractModel model,
                          JaznDataKeys keys,
                          boolean create )
   {
      // The create flag picks findOrCreateNode over findNode; both are keyed by the default-realm
      // key in the data keys.
      this( model,
            keys,
            create ? ( Element ) FlatEditorModelUtils.findOrCreateNode( model,
                                                                        keys._jaznRealm.getKey() ) :
                   ( Element ) FlatEditorModelUtils.findNode( model,
                                                              keys._jaznRealm.getKey() ) );
   }

   public JaznRealmModel( AbstractModel model,
                          JaznDataKeys keys,
                          Element element )
   {
      super( model, keys, element );
   }

   // attributes

   public String getDefault()
   {
      return _element.getAttributeNS( _keys.getNamespace(), "default" );
   }

   public void setDefault( String realmName )
   {
      _element.setAttributeNS( _keys.getNamespace(), "default", realmName );
   }

   // children

   public Iterable<RealmModel> getRealms()
   {
      // Each call to iterator starts a fresh pass over the current realm children and wraps each
      // element in a new RealmModel; removal through the iterator is not supported.
      return new Iterable<RealmModel>()
      {
         public Iterator<RealmModel> iterator()
         {
            final Iterator<Element> _iter = ElementUtil.getChildren( _element,
                                                                     _keys._realm )
                                                       .iterator();
            return new Iterator<RealmModel>()
            {
               public boolean hasNext()
               {
                  return _iter.hasNext();
               }

               public RealmModel next()
               {
                  Element elem = _iter.next();
                  // A null element from the child list yields a null model rather than a wrapper.
                  if ( elem == null ) return null;
                  else return new RealmModel( _model, _keys, elem );
               }

               public void remove()
               {
                  throw new UnsupportedOperationException();
               }
            };
         }
      };
   }

   public RealmModel addRealm( String name )
   {
      // The realm element is appended first, and its name is then set through the new wrapper.
      Element realmElement = addChild( _keys._realm );
      RealmModel realm = new RealmModel( _model, _keys, realmElement );
      realm.setName( name );
      return realm;
   }

   // finders

   public RealmModel findRealm( String name )
   {
      // One wrapper is re-pointed at each realm element in turn, so the object returned is that
      // same wrapper left on the match. The name comparison is case-sensitive, and null comes back
      // when nothing matches.
      RealmModel result = new RealmModel( _model, _keys, null );
      for ( Element realm : ElementUtil.getChildren( _element,
                                                     _keys._realm ) )
      {
         result.setElement( realm );
         if ( result.getName().equals( name ) ) return result;
      }
      return null;
   }

}
