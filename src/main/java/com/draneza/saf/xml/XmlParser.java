/*
 * Builds an XmlElement tree from an XML string inside the constructor and looks elements up by tag
 * name. Pull-parser events drive the build, and a NodeStack holds the open elements so each new
 * one attaches under the top. Lookups collect every element in document order whose name equals
 * the pattern, caching them in pathCache under lastPath for countMatches and getMatch to share.
 */
package com.draneza.saf.xml;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
	private boolean parsed;
	private XmlElement root;
	private NodeList pathCache;
	private String lastPath;
	
	public XmlParser(String xml) {
		this.parsed = false;
		// Empty or null input returns at once, leaving parsed false and root, pathCache and
		// lastPath unset.
		if(TextUtils.isEmpty(xml))
			return;
			
		NodeStack nodeStack = new NodeStack();
		root = null;
		pathCache = new NodeList();
		lastPath = null;
		
		XmlPullParser xmlPullParser = Xml.newPullParser();
		int eventType = 0;
		XmlElement rootChild = null;
		boolean openedTag = false;
		
		try {
			xmlPullParser.setInput(new StringReader(xml));
			eventType = xmlPullParser.getEventType(); 
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return;
		}
		while (eventType != XmlPullParser.END_DOCUMENT){
		     switch (eventType) {
			     case XmlPullParser.START_TAG: {
			    	 String tagName = "";
			    	 
			    	 tagName = xmlPullParser.getName();
			    	 
			    	 rootChild = new XmlElement(tagName);
			    	 
			    	 // The first start tag becomes the root. Each later one is appended as the
			    	 // last sibling under the element on top of the stack and is also added to
			    	 // that element's children list.
			    	 if(root == null){
			    		 root = rootChild;
			    	 }
			    	 else{
			    		 if(nodeStack.peek().getFirstChild()!=null){
			    			 XmlElement nextSibling = nodeStack.peek().getFirstChild();
			    			 while(nextSibling.getNextSibling()!=null)
			    			 {
			    				 nextSibling = nextSibling.getNextSibling();
			    			 }
			    			 nextSibling.setNextSibling(rootChild);
			    			 rootChild.setParent(nodeStack.peek());
			    			 nodeStack.peek().addChild(rootChild);
			    		 }else{
			    			 nodeStack.peek().setFirstChild(rootChild);
			    			 rootChild.setParent(nodeStack.peek());
			    			 nodeStack.peek().addChild(rootChild);
			    		 }
			    	 }
			    	 nodeStack.push(rootChild);
			    	 
			    	 openedTag = true;
			    	 break;
			     }
			     case XmlPullParser.END_TAG: {
			    	 nodeStack.pop();
			    	 openedTag = false;
	                 break;
			     }
			     case XmlPullParser.TEXT: {
			    	String text = xmlPullParser.getText();
			    	
	                // openedTag is true only between a start tag and the next end tag, so only
	                // text right after an element's own start tag is kept, on the newest element.
	                // In <a>x<b>1</b>y</a>, a gets x, b gets 1 and y is dropped.
	                if(openedTag) {
	                	rootChild.setText(text);
	                }
	                break;
			     }
			     default:
	                 break;
		     }
		     try{
		    	 // A read or parse error returns before parsed is set, leaving a partly built
		    	 // tree.
		    	 eventType = xmlPullParser.next();
		     }catch(XmlPullParserException e){
		    	 e.printStackTrace();
		    	 return;
		     }catch(IOException e){
		    	 e.printStackTrace();
		    	 return;
		     }
		 }	
		 parsed = true;
	}

	/**
	 * Pre-order search: for <a><b/><c><b/></c></a> and pattern b, the outer b is cached before the
	 * inner one, so getMatch("b", 1) returns the inner b.
	 */
	private void searchTree(XmlElement node, String pattern) {
		if(node!=null) {
			matchNode(pattern,node);
			searchList(pattern,node.getChildren());
		}
	}
	
	private void matchNode(String pattern, XmlElement node){
		if(pattern.equals(node.getName())){
			pathCache.add(node);
		}
	}
	
	private void searchList(String pattern, ArrayList<XmlElement> children){
		for(XmlElement nodes: children) {
			matchNode(pattern, nodes);
			searchList(pattern, nodes.getChildren());
		}	
	}

	public int countMatches(String pattern) {
        int matches = 0;
        
        if(pattern==null)
        	matches = 0;
        else {
        	// The tree is searched again only when the pattern differs from the last one; getMatch
        	// runs the same check.
        	if(lastPath==null || !pattern.equals(lastPath)) {
        		pathCache.clear();
        		searchTree(root,pattern);
        		lastPath = pattern;
        		}
        	matches = pathCache.size();
        	}
        return matches;
}

	public XmlElement getMatch(String pattern, int offset) {
        XmlElement match = null;
        
        if(pattern==null)
        	match = null;
        else {
        	if(lastPath==null || !pattern.equals(lastPath)) {
        		pathCache.clear();
        		searchTree(root,pattern);
        		lastPath = pattern;
        		}
        	match = pathCache.getNode(offset);
        	}
        return match;
    }

	
	public void clearTree(XmlElement rootChild) {
		if(rootChild != null){
			rootChild.finish();
			clearTree(rootChild.getFirstChild());
			clearTree(rootChild.getNextSibling());
		}
	}
	
	public boolean isParsed() {
		return parsed;
	}

	public XmlElement getRoot() {
		return root;
	}

	/**
	 * parsed stays true, so later lookups search a null root, count 0 and return null.
	 */
	public void reset() {
		pathCache.clear();
		root = null;
		lastPath = null;
	}
}
