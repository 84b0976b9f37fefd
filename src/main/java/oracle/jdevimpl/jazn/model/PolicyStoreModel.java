/*
 * Wraps the policy-store element of a jazn-data.xml DOM. It finds or creates that element, lists,
 * finds and adds application children held under an applications container, and reaches the
 * optional jazn-policy child. The membership queries and findAppRole walk every application's
 * app-role elements, re-pointing one AppRoleModel at each and asking it for members or its name,
 * so their answers cover all applications at once.
 */
package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * Model interface for the jazn-data.xml {@code <policy-store>} element.
 */
public class PolicyStoreModel
    extends ElementAdapter
{
   public PolicyStoreModel( AbstractModel model,
                            JaznDataKeys keys )
   {
      this( model, keys, false );
   }

   public PolicyStoreModel( AbstractModel model,
                            JaznDataKeys keys,
                            boolean create )
   {
      // The create flag picks findOrCreateNode over findNode for the policy-store key.
      this( model,
            keys,
            create ? (Element) FlatEditorModelUtils.findOrCreateNode( model, keys._policyStore.getKey() ) :
                     (Element) FlatEditorModelUtils.findNode( model, keys._policyStore.getKey() ) );
   }

   public PolicyStoreModel( AbstractModel model,
                            JaznDataKeys keys,
                            Element element )
   {
      super( model, keys, keys._policyStoreKeyOrder, element );
   }

   // queries

   public boolean isMemberOfAppRole( String memberClass,
                                     String memberName )
   {
      // Stops at the first app role, in any application, whose findMember finds the given class
      // and name pair.
      AppRoleModel temp = new AppRoleModel( _model, _keys, null );
      for ( Element application : ElementUtil.getGrandchildren( _element, _keys._applications, _keys._application ) )
      {
         for ( Element appRole : ElementUtil.getGrandchildren( application, _keys._appRoles, _keys._appRole ) )
         {
            temp.setElement( appRole );
            if ( temp.findMember( memberClass, memberName ) != null )
            {
               return true;
            }
         }
      }
      return false;
   }

   public ArrayList<String> getUnassignedAppRoleNames( String memberClass,
                                                       String memberName )
   {
      // Collects the names of app roles that lack the member, across all applications. The list is
      // not de-duplicated, so two applications with a same-named role contribute that name twice.
      ArrayList<String> list = new ArrayList<String>();
      AppRoleModel temp = new AppRoleModel( _model, _keys, null );
      for ( Element application : ElementUtil.getGrandchildren( _element, _keys._applications, _keys._application ) )
      {
         for ( Element appRole : ElementUtil.getGrandchildren( application, _keys._appRoles, _keys._appRole ) )
         {
            temp.setElement( appRole );
            if ( temp.findMember( memberClass, memberName ) == null )
            {
               list.add( temp.getName() );
            }
         }
      }
      return list;
   }

   // accessors

   public AppRoleModel findAppRole( String roleName )
   {
      // Searches applications in document order and returns the shared wrapper left on the first
      // app role whose name equals roleName exactly, case included; returns null if none matches.
      AppRoleModel result = new AppRoleModel( _model, _keys, null );
      for ( Element application : ElementUtil.getGrandchildren( _element, _keys._applications, _keys._application ) )
      {
         for ( Element appRole : ElementUtil.getGrandchildren( application, _keys._appRoles, _keys._appRole ) )
         {
            result.setElement( appRole );
            if ( result.getName().equals( roleName ) )
            {
               return result;
            }
         }
      }
      return null;
   }

   // children

   public Iterable<ApplicationModel> getApplications()
   {
      // Each application element under the applications container is wrapped as an
      // ApplicationModel by adapt.
      return new IterableAdapter<ApplicationModel>( _element,
                                                    _keys._applications, _keys._application )
      {
         ApplicationModel adapt( Element element )
         {
            return new ApplicationModel( _model, _keys, element );
         }
      };
   }

   public ApplicationModel findApplication( String applicationName )
   {
      // Matches the application by the text of its name child and wraps that element, or returns
      // null when no such application exists.
      Element application =
            ElementUtil.findGrandchildByText( _element,
                                              _keys._applications, _keys._application,
                                              _keys._applicationName, applicationName );
      if ( application != null )
      {
         return new ApplicationModel( _model, _keys, application );
      }
      return null;
   }

   public ApplicationModel addApplication( String name )
   {
      // addGrandchild places the application under the applications container; the name is set
      // afterwards through the wrapper.
      Element applicationElement = addGrandchild( _keys._applications, _keys._application );
      ApplicationModel application = new ApplicationModel( _model, _keys, applicationElement );
      application.setName( name );
      return application;
   }

   public JaznPolicyModel getJaznPolicy()
   {
      // Returns null when there is no jazn-policy child; use getOrCreateJaznPolicy when one must
      // exist.
      Element jaznPolicy = getChild( _keys._jaznPolicy );
      if ( jaznPolicy != null )
      {
         return new JaznPolicyModel( _model, _keys, jaznPolicy );
      }
      return null;
   }

   public JaznPolicyModel getOrCreateJaznPolicy()
   {
      Element jaznPolicy = getOrCreateChild( _keys._jaznPolicy );
      return new JaznPolicyModel( _model, _keys, jaznPolicy );
   }

}
