/*
 * Wraps a DOM element with its model, data keys and an optional key order, so subclasses can read,
 * create and list child and grandchild elements by key. Every element operation delegates to
 * ElementUtil and acts on the current _element. The inner iterators walk sibling nodes lazily,
 * keeping elements whose qualified name matches a key and that pass an optional filter. The text
 * filter accepts an element when up to two of its child elements have the expected text.
 */
package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

// ---   ElementAdapter   ----------------------------------------------------
/**
  * Base class of the Adapters of elements
 */
public class ElementAdapter
  {
  protected final AbstractModel _model;
  protected final JaznDataKeys _keys;
  protected final JaznDataKeys.KeyOrder _keyOrder;
  /**
   * Not final because setElement can replace it; all helpers act on whichever element is current,
   * and a null element makes isNull return true.
   */
  protected Element _element; // element is mutable

  public ElementAdapter(AbstractModel model, JaznDataKeys keys, 
    JaznDataKeys.KeyOrder keyOrder, Element element)
    {
    _model = model;
    _keys = keys;
    _keyOrder = keyOrder;
    _element = element;
    }

  public ElementAdapter(AbstractModel model, JaznDataKeys keys,
    Element element)
    {
    // Adapters built this way have a null key order, which getOrCreateChild and setChildText then
    // pass on to ElementUtil.
    this(model, keys, null, element);
    }

  // ---   Accessors   -----------------------------------------------------
  /**
    * Returns the model.
    * @return model
    */
  public AbstractModel getModel()
    {
    return _model;
    }

  /**
    * Returns the data keys.
    * @return data keys
    */
  public JaznDataKeys getKeys()
    {
    return _keys;
    }

  /**
    * Return the current jazn-data element
    * @return element
    */
  public Element getElement()
    {
    return _element;
    }

  /**
    * Sets the jazn element
    * @param element jazn element
    */
  public void setElement(Element element)
    {
    _element = element;
    }


  public boolean isNull()
    {
    return _element == null;
    }
    
    
  // ---   Element methods   -------------------------------------------------
  public Element getChild(JaznDataKeys.ElementKey childKey)
    {
    return ElementUtil.getChild(_element, childKey);
    }
    
    
  public Element getOrCreateChild(JaznDataKeys.ElementKey childKey)
    {
    return ElementUtil.getOrCreateChild(_model, _element, childKey, _keyOrder);
    } 
   
   
  public ArrayList<Element> getChildList(JaznDataKeys.ElementKey childKey)
    {
    return ElementUtil.getChildList(_element, childKey);
    }
   

  public Element addChild(JaznDataKeys.ElementKey childKey)
    {
    // Unlike getOrCreateChild and setChildText, no key order is passed here.
    return ElementUtil.addChild(_model, _element, childKey);
    } 
  
  
  public Element addGrandchild(JaznDataKeys.ElementKey childKey,
    JaznDataKeys.ElementKey grandchildKey)
    {
    // The container child is reused when present and created only when missing. Repeated calls
    // therefore append sibling grandchildren into one container; two calls give one container
    // holding two new elements.
    Element child = getOrCreateChild(childKey);
    return ElementUtil.addChild(_model, child, grandchildKey);
    }    


  public String getChildText(JaznDataKeys.ElementKey childKey)
    {
    return ElementUtil.getChildText(_element, childKey);
    }


  public void setChildText(JaznDataKeys.ElementKey childKey, String text,
    boolean childRequired)
    {
    ElementUtil.setChildText(_model, _element, childKey, _keyOrder, text, 
      childRequired);
    }  
    
    
  public Iterable<Element> getGrandchildren(JaznDataKeys.ElementKey childKey,
    JaznDataKeys.ElementKey grandchildKey)
    {
    return ElementUtil.getGrandchildren(_element, childKey, grandchildKey);
    }


  public boolean hasGrandchildren(JaznDataKeys.ElementKey singularChildKey,
                                  JaznDataKeys.ElementKey grandchildKey)
    {
    Element child = getChild(singularChildKey);
    // A missing container means no grandchildren, so the method returns false instead of failing.
    if ((child != null) && ElementUtil.hasChildren(child, grandchildKey))
        return true;
    return false;
    }  
    
    
  public boolean hasMultipleGrandchildren(
    JaznDataKeys.ElementKey singularChildKey,
    JaznDataKeys.ElementKey grandchildKey)
    {
    Element child = getChild(singularChildKey);
    if ((child != null) && ElementUtil.hasMultipleChildren(child, grandchildKey))
      return true;
    return false;
    }  
    
    
    
  // ---   Inner classes   ---------------------------------------------------
  interface ElementFilter
    {
    public boolean match(Element element);
    }
  
  
  
  
  class ElementIterator implements Iterator<Element>
    {
    private Element _parent;
    private JaznDataKeys.ElementKey _childKey;
    private ElementFilter _filter;
    /**
     * _pos is the next sibling node still to be examined; _next caches an element already found
     * but not yet handed out.
     */
    private Node _pos;
    private Element _next;
    
    ElementIterator(Element parent, JaznDataKeys.ElementKey childKey,
      ElementFilter filter)
      {
      _parent = parent;
      _childKey = childKey;
      _filter = filter;
      _pos = _parent.getFirstChild();
      }  
      
      
    public boolean hasNext()
      {
      // Searches only when nothing is cached, so repeated hasNext calls do not skip elements.
      if (_next == null)
        findNext();
      return _next != null;
      }  
      
      
    public Element next()
      {
      // Once the siblings are exhausted, next returns null rather than throwing.
      if (_next == null)
        findNext();
        
      Element result = _next;
      _next = null;
      return result;
      }  
      
      
    private void findNext()
      {
      while (_pos != null)
        {
        // The cast to Element runs only after the node matched the child key's qualified name. The
        // filter is consulted only for nodes that pass that test.
        if (FlatEditorModelUtils.matches(_pos,
            _childKey.getKey().getElementQName()) &&
            ((_filter == null) || _filter.match((Element)_pos)))
          {
          _next = (Element)_pos;
          // Moves past the match before returning, so the next search starts at the following
          // sibling.
          _pos = _pos.getNextSibling();
          return;
          }  
          
        _pos = _pos.getNextSibling();
        }  
        
      // Reaching the last sibling leaves _next null, which hasNext reports as false.
      _next = null;
      }  
      
    public void remove()
      {
      throw new UnsupportedOperationException();
      }  
    }  
    
    
    
    
  /**
    * Iterates through the grandchild elements of an element
    */
  class GrandchildElementIterator implements Iterator<Element>
    {
    private Iterator<Element> _iter;
    
    GrandchildElementIterator(Element element, JaznDataKeys.ElementKey childKey,
      JaznDataKeys.ElementKey grandchildKey, ElementFilter filter)
      {
      // Only the element that getChild returns is searched. When it is absent, an empty iterator
      // is used, so callers see no grandchildren instead of getting a null.
      Element child = ElementUtil.getChild(element, childKey);
      if (child != null)
        _iter = new ElementIterator(child, grandchildKey, filter);
      else
        _iter = Collections.EMPTY_LIST.iterator();
      }  
      
    public boolean hasNext()
      {
      return _iter.hasNext();
      }  
      
    public Element next()
      {
      return _iter.next();
      }  
      
    public void remove()
      {
      throw new UnsupportedOperationException();
      }  
    }  
    
    
    
    
    
  /**
   * A filter with one key checks only that key. With two keys, both child texts must match, and an
   * unset second key is ignored.
   */
  class ChildElementTextFilter implements ElementFilter
    {
    private JaznDataKeys.ElementKey _key1, _key2;
    private String _value1, _value2;
    
    ChildElementTextFilter(JaznDataKeys.ElementKey key, String value)
      {
      _key1 = key;
      _value1 = value;
      }  
      
    ChildElementTextFilter(JaznDataKeys.ElementKey key1, String value1,
      JaznDataKeys.ElementKey key2, String value2)
      {
      _key1 = key1;
      _value1 = value1;
      _key2 = key2;
      _value2 = value2;
      }  
      
    public boolean match(Element element)
      {
      // For example, with key1 for a name child and value "admin", an element whose name child
      // text is "admin" passes when _key2 is null. With any other text it fails here.
      if ((_key1 != null) && !match(element, _key1, _value1))
        return false;
      if ((_key2 != null) && !match(element, _key2, _value2))  
        return false;
      return true;
      }  
      
    private boolean match(Element element, JaznDataKeys.ElementKey key, 
      String value)  
      {
      return ModelUtil.areEqual(ElementUtil.getChildText(element, key), value);
      }  
    }  
  }
