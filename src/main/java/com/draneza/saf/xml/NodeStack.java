/*
 * Last-in-first-out stack of XmlElement linked through StackNode.next, in which XmlParser keeps
 * the currently open tags. pop and peek return null on an empty stack instead of throwing.
 */
package com.draneza.saf.xml;

class NodeStack {

	private StackNode top = null;
	
	public NodeStack() {
		
	}

	public void push(XmlElement node) {
		StackNode newNode = new StackNode(node);
		if (top == null) {
			this.top = newNode;
		} else {
			newNode.next = top;
			top = newNode;
		}
	}
	
	public XmlElement pop() {
		XmlElement node = null;
		if (isEmpty()) {
			node = null;
		}
		else {
			node = top.node;
			top = top.next;
		}
		return node;
	}
	
	public XmlElement peek() {
		XmlElement node = null;
		if (isEmpty()) {
			node = null;
		}
		else {
			node = top.node;
		}
		return node;
	}
	
	public boolean isEmpty() {
		return top == null ? true : false;
	}
	
	public void clear() {
		top = null;
	}
	
}
