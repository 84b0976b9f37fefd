package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataKeys.ElementKey;
import oracle.jdevimpl.jazn.JaznDataKeys.KeyOrder;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A utility class for working with an Element in a model.
 */
public class ElementUtil
{
  /**
   * Only static helpers are declared here, so the class is never instantiated.
   */
  private ElementUtil()
  {
  }

  /**
   * Add a child Element of the specified type to the specified Element.
   * @param model The model.
   * @param element The Element to which to add the child Element.
   * @param childElementKey The key identifying the child Element type.
   * @return The new child Element.
   */
  static Element addChild(AbstractModel model, Element element, ElementKey childElementKey)
  {
    return (Element)FlatEditorModelUtils.addElement(model, element, childElementKey.getKey());
  }

  /**
   * Add an Element with a text child to the end of the specified Element.
   * @param model The model.
   * @param element The Element to which to add the child Element.
   * @param childElementKey The key identifying the child Element type.
   * @param text The text to add to the child Element.
   */
  static void addChildWithText(AbstractModel model, Element element, ElementKey childElementKey, String text)
  {
    Element child = FlatEditorModelUtils.createElement(model, childElementKey.getKey());
    // A null reference node makes insertBefore append, so the new child always goes last, whatever
    // key order the parent's schema prefers.
    element.insertBefore(child, null);
    // The text is set after the child is attached, so it is written into the element that is now
    // in the tree.
    DomUtils.setTextNodeValue(child, text);
  }

  /**
   * Return the specified child Element under the specified Element or create the child
   * if it does not already exist.
   * @param model The model.
   * @param element The Element under which to look for a child.
   * @param childElementKey The key identifying the child Element type.
   * @param keyOrder The KeyOrder for the key or null if no specific order is required.
   * @return The Element or a newly-created Element if the Element is not found.
   */
  static Element getOrCreateChild(AbstractModel model, Element element, ElementKey childElementKey, KeyOrder keyOrder)
  {
    // At most one child is created per call. An existing child is returned even if it sits out of
    // key order.
    Element child = getChild(element, childElementKey.getKey());
    if ( child == null )
    {
      // With a KeyOrder the new child goes at its ordered position. Without one it is added
      // through addElement.
      if ( keyOrder != null )
        child = FlatEditorModelUtils.createChildElementAt(model, element,
                                                          childElementKey.getKey(), keyOrder.getOrder());
      else
        child = (Element)FlatEditorModelUtils.addElement(model, element, childElementKey.getKey());
    }
    return child;
  }

  /**
   * Return the specified child Element under the specified Element.
   * @param element The Element under which to look for a child.
   * @param childElementKey The key identifying the child Element type.
   * @return The Element or null if the Element is not found.
   */
  public static Element getChild(Element element, ElementKey childElementKey)
  {
    return getChild(element, childElementKey.getKey());
  }

  /**
   * Return the specified child Element under the specified Element.
   * @param element The Element under which to look for a child or null if no such Element.
   * @param childElementKey The key identifying the child Element type.
   * @return The Element or null if the Element is not found.
   */
  static Element getChild(Element element, XmlKey childElementKey)
  {
    // A null parent gives null instead of failing. This lets getGrandchildren and getChildText
    // chain lookups without their own null checks.
    if ( element != null )
      return FlatEditorModelUtils.findChildElement(element, childElementKey);
    return null;
  }

  /**
   * Return the list of child Elements of the specified type under the specified Element.
   * @param element The Element under which to look for children.
   * @param childElementKey The key identifying the child Element type.
   * @return The list of Elements or the empty list if no such Elements.
   */
  static ArrayList<Element> getChildList(Element element, ElementKey childElementKey)
  {
    // The children are copied into a new list. Unlike getChildren, this method has no null check,
    // so the element must be non-null.
    ArrayList<Element> list = new ArrayList<Element>();
    for (Iterator<Element> iter =
         FlatEditorModelUtils.findChildElements(element, childElementKey.getKey().getElementQName());
         iter.hasNext(); )
    {
      list.add(iter.next());
    }
    return list;
  }

  /**
   * Return true if the specified parent Element has multiple children
   * of the specified type.
   * @param element The parent Element.
   * @param childElementKey The key for the child Element.
   * @return true if there is more than one such child.
   */
  static boolean hasMultipleChildren(Element element, ElementKey childElementKey)
  {
    if ( element != null )
    {
      int matches = 0;
      // Only direct children are examined, in document order.
      for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if ( FlatEditorModelUtils.matches(child, childElementKey.getKey().getElementQName()) )
        {
          matches++;
          // The scan stops at the second match, so a large parent is not walked to the end.
          if ( matches > 1 )
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Return true if the specified parent Element has at least one
   * child of the specified type.
   * @param element The parent Element.
   * @param childElementKey The key for the child Element.
   * @return true if there is at least one such child.
   */
  static boolean hasChildren(Element element, ElementKey childElementKey)
  {
    if ( element != null )
    {
      for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if ( FlatEditorModelUtils.matches(child, childElementKey.getKey().getElementQName()) )
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Return an Iterable over the child Elements matching the specified type under the specified
   * parent Element. Returns an empty Iterable if the parent is null.
   * @param element The Element to search for children.
   * @param childElementKey The key for the child Element type.
   * @return The Iterable over the child Elements or the empty Iterable if no such
   * children.
   */
  static Iterable<Element> getChildren(Element element, ElementKey childElementKey)
  {
    // A null parent yields an immutable empty list instead of an exception.
    if ( element != null )
    {
      return iterable(FlatEditorModelUtils.findChildElements(element, childElementKey.getKey().getElementQName()));
    }
    else
      return Collections.emptyList();
  }

  /**
   * Get an Iterable over the grandchildren of the specified grandparent element.
   * @param element The grandparent Element.
   * @param childElementKey The key for the child element.
   * @param grandchildElementKey The key for the grandchild element.
   * @return The Iterable over the grandchild Elements or the empty Iterable if no such
   * grandchildren.
   */
  static Iterable<Element> getGrandchildren(Element element, ElementKey childElementKey, ElementKey grandchildElementKey)
  {
    // If the middle child is missing, getChild returns null and getChildren then yields an empty
    // Iterable.
    Element child = getChild(element, childElementKey.getKey());
    return getChildren(child, grandchildElementKey);
  }

  /**
   * Wrap the specified iterator in an iterable.
   * @param iter The Iterator which is wrapped in an iterable.
   * @return The Iterable over the items.
   */
  static Iterable<Element> iterable(final Iterator<Element> iter)
  {
    // iterator() hands back the same wrapped iterator on every call. The result can be walked only
    // once, and a second for-each over it sees nothing.
    return new Iterable<Element>()
    {
      @Override
      public Iterator<Element> iterator()
      {
        return iter;
      }
    };
  }

  /**
   * Return the first child Element matching the specified type under the specified
   * parent Element whose text child equals the specified text, ignoring case.
   * Returns null if no child Element matches.
   * @param element The parent Element to search for children.
   * @param childElementKey The key for the child Element type.
   * @param textKey The key for the Element type which is a child of the child Element and
   * which has the text.
   * @param text The value to search for.
   * @return The child Element or null.
   */
  static Element findChildByText(Element element, ElementKey childElementKey, ElementKey textKey, String text)
  {
    // The found child's text is the receiver of equalsIgnoreCase, so a null text argument never
    // matches. Only the first match in document order is returned.
    for (Element child : getChildren(element, childElementKey))
    {
      if (getChildText(child, textKey).equalsIgnoreCase(text))
        return child;
    }
    return null;
  }

  /**
   * Return the first grandchild Element matching the specified type under the specified
   * parent Element whose text child equals the specified text, ignoring case.
   * Returns null if no grandchild Element matches.
   * @param element The grandparent Element to search for grandchildren.
   * @param childElementKey The key for the child Element type.
   * @param grandchildElementKey The key for the grandchild Element type.
   * @param textKey The key for the Element type which is a child of the grandchild Element and
   * which has the text.
   * @param text The value to search for.
   * @return The grandchild Element or null.
   */
  static Element findGrandchildByText(Element element,
                                      ElementKey childElementKey,
                                      ElementKey grandchildElementKey,
                                      ElementKey textKey, String text)
  {
    // Matching is the same as in findChildByText, but it runs on grandchildren under the first
    // matching child only.
    for (Element grandchild : getGrandchildren(element, childElementKey, grandchildElementKey))
    {
      if (getChildText(grandchild, textKey).equalsIgnoreCase(text))
        return grandchild;
    }
    return null;
  }

  /**
   * Return the text value of the Element of the specified type under the specified
   * Element.
   * @param element The Element in which to find the value.
   * @param childElementKey The key for the desired Element.
   * @return The text of the specified Element.
   */
  static String getChildText(Element element, ElementKey childElementKey)
  {
    // When no such child exists, null is passed on to getNodeText.
    Element child = getChild(element, childElementKey.getKey());
    return getNodeText(child);
  }

  /**
   * Return the text value of the specified Element.
   * @param element The Element containing the value.
   * @return The text of the specified Element.
   */
  static String getNodeText(Element element)
  {
    return FlatEditorModelUtils.getNodeText(element);
  }

  /**
   * Set the text value of the specified Element.
   * @param element The Element for which to set the text.
   * @param text The value to set as the text of the specified Element.
   */
  static void setNodeText(Element element, String text)
  {
    // Per DOM setTextContent, every existing child node, including child elements, is replaced by
    // the text.
    element.setTextContent(text);
  }

  /**
   * Set the specified text value on the specified child Element.
   * @param model The model.
   * @param element The Element whose child is to be modified.
   * @param childElementKey The key for the child Element to be set.
   * @param keyOrder The KeyOrder for the key or null if no specific order is required.
   * @param text The text value for the child Element.
   * @param forceCreation Whether the child Element is required.
   */
  static void setChildText(AbstractModel model,
                           Element element,
                           ElementKey childElementKey,
                           KeyOrder keyOrder,
                           String text,
                           boolean forceCreation)
  {
    // A KeyOrder selects positioned insertion; otherwise the child is added without a specific
    // order. forceCreation is passed through in both cases.
    if (keyOrder == null)
      FlatEditorModelUtils.addElementWithText(model, element, childElementKey.getKey(),
                                              forceCreation, text);
    else
      FlatEditorModelUtils.addElementWithTextAt(model, element, childElementKey.getKey(),
                                                keyOrder.getOrder(), forceCreation, text);
  }

  /**
   * Remove the specified Element from the model. Does nothing if the Element is null
   * or the Element already has been removed from the model.
   * @param element The Element to remove.
   */
  static void removeElement(Element element)
  {
    removeElement(element, false);
  }

  /**
   * Remove the specified Element from the model and then, if requested, remove the
   * parent if it no longer has any children. Does nothing if the Element is null
   * or the Element already has been removed from the model.
   * @param element The Element to remove.
   * @param removeParentIfEmpty true to also remove the parent once it is empty.
   */
  static void removeElement(Element element, boolean removeParentIfEmpty)
  {
    // A null element, or one with no parent (already detached), is a no-op.
    if ( element != null )
    {
      Node parent = element.getParentNode();
      if ( parent != null )
      {
        parent.removeChild(element);
        if (removeParentIfEmpty)
        {
          // Any node counts as a remaining child here, including a whitespace text node, so such a
          // parent is kept. Only one level is cleaned up; the grandparent is never removed.
          Node firstChild = parent.getFirstChild();
          if (firstChild == null)
          {
            // A parent that has no parent of its own stays in place even when empty.
            Node grandparent = parent.getParentNode();
            if (grandparent != null)
              grandparent.removeChild(parent);
          }
        }
      }
    }
  }
}
