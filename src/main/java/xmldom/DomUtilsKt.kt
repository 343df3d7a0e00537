/*
 * Extension helpers over the W3C DOM that append plain, text and namespaced child elements, and
 * wrap NamedNodeMap, NodeList and a node's children as Kotlin Iterables so forEach and find work
 * on them. Each Iterable builds a new iterator every time it is iterated.
 */
package xmldom

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * ownerDocument is null when the receiver is itself a Document, so this works only on nodes inside
 * a document, while addNamespacedElement calls createElementNS on the Document directly.
 */
internal fun Node.appendElement(tagName: String): Element =
  ownerDocument.createElement(tagName).also(::appendChild)

internal fun Node.appendTextElement(
  tagName: String,
  text: String?,
) = appendElement(tagName).apply {
  // A null text leaves the new element with no text child.
  textContent = text
}

internal fun Document.addNamespacedElement(
  namespaceUri: String,
  qualifiedName: String,
): Element = createElementNS(namespaceUri, qualifiedName).also(::appendChild)

internal fun Node.appendNamespacedElement(
  namespaceUri: String,
  qualifiedName: String,
): Element = ownerDocument.createElementNS(namespaceUri, qualifiedName).also(::appendChild)

/**
 * Makes it easier to iterate attributes
 */
internal val NamedNodeMap.attributes: Iterable<Node>
  get() =
    object : Iterable<Node> {
      override fun iterator() = AttributeIterator(this@attributes)
    }

/**
 * Makes it easier to iterate nodes
 */
internal val NodeList.nodes: Iterable<Node>
  get() = object : Iterable<Node> {
    override fun iterator() = NodeListIterator(this@nodes)
  }

/**
 * DOM leaves localName null for elements made by non-namespaced createElement, so such children
 * never match.
 */
internal fun Node.findChildElement(localName: String): Element? = childElements
  .find { it.localName == localName }

internal inline fun NamedNodeMap.forEachAttribute(crossinline action: (Node) -> Unit) = attributes.forEach(action)

internal inline fun NodeList.forEachNode(crossinline action: (Node) -> Unit) = nodes.forEach(action)

/**
 * Runs [action] on a snapshot of the child elements
 */
internal inline fun Node.forEachChildElement(crossinline action: (Element) -> Unit) = childElements.toList().forEach(action)

/**
 * Iterates child elements without casting
 */
internal val Node.childElements: Iterable<Element>
  get() =
    object : Iterable<Element> {
      override fun iterator() = ChildElementIterator(this@childElements)
    }

internal val Node.childNodes: Iterable<Node>
  get() =
    object : Iterable<Node> {
      override fun iterator() = ChildNodeIterator(this@childNodes)
    }
