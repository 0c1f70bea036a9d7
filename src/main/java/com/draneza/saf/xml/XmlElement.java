/*
 * Tree node for one parsed XML element, holding its tag name, text, parent and two child
 * structures: a firstChild/nextSibling chain and a children list. XmlParser fills both together.
 * XmlReader walks the chain while XmlParser's search walks the list, so any code that builds trees
 * must update both.
 */
package com.draneza.saf.xml;

import java.util.ArrayList;

public class XmlElement {
	private String name;
	private String text;
	private XmlElement parentNode;
	private XmlElement firstChild;
	private XmlElement nextSibling;
	private ArrayList<XmlElement> children;
	
	/**
	 * Text starts as an empty string here and in the name-only constructor, so an element with no
	 * text reads "" rather than null.
	 */
	public XmlElement(){
		this.children = new ArrayList<XmlElement>();
		name = null;
		text = "";
		firstChild = null;
		parentNode = null;
		nextSibling = null;
	}
	public XmlElement(String name){
		this.children = new ArrayList<XmlElement>();
		this.name = name;
		text = "";
		firstChild = null;
		parentNode = null;
		nextSibling = null;		
	}
	public XmlElement(String name, String text){
		this.children = new ArrayList<XmlElement>();
		this.name = name;
		this.text = text;
		firstChild = null;
		parentNode = null;
		nextSibling = null;
	}
	
	public String getName() {
		return name;
	}
	public void setFirstChild(XmlElement firstChild) {
		this.firstChild = firstChild;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getText() {
		return text;
	}
	public void setParent(XmlElement parentNode) {
		this.parentNode = parentNode;
	}
	public void setText(String text) {
		this.text = text;
	}
	public XmlElement getFirstChild() {
		return firstChild;
	}
	public void setNextSibling(XmlElement nextSibling) {
		this.nextSibling = nextSibling;
	}
	public XmlElement getParent() {
		return parentNode;
	}
	/**
	 * Changes only the children list; the firstChild/nextSibling chain has to be linked
	 * separately.
	 */
	public void addChild(XmlElement child){
		children.add(child);
	}
	public XmlElement getNextSibling() {
		return nextSibling;
	}
	
	public void finish() {
		
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this element.
	 */
	public ArrayList<XmlElement> getChildren() {
		return children;
	}
}
