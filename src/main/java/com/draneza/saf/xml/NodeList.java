/*
 * Singly linked list of XmlElement that XmlParser uses to hold the matches of its last search, in
 * insertion order. add walks to the tail, and size counts from head on every call.
 */
package com.draneza.saf.xml;

/**
 * 节点列表
 *
 */
class NodeList {
	
	ListNode head = null;
	
	/**
	 * 构造列表
	 */
	public NodeList() {
		
	}
	
	/**
	 * 获取节点
	 * @param position
	 * @return
	 */
	public XmlElement getNode(int position) {
		// Position 0 returns head, and any position at or past size() returns null; for example,
		// getNode(3) on three entries returns null.
		XmlElement node = null;
		ListNode p = head;
		if (position < size()) {
			for (int i = 0; i < position; i++) {
				p = p.next;
			}
			node = p.node;
		}
		return node;
	}
	
	public void add(XmlElement element){
		ListNode p = head;
		ListNode newNode = new ListNode(element,element.getFirstChild());
		if(!isEmpty()){
			while(p.next != null){
				p = p.next;
			}
			p.next = newNode;
		}else{
			head = newNode;
		}
	}
	
	public boolean isEmpty() {
		return head == null ? true : false;
	}
	
	public int size() {
		int count = 0;
		ListNode p = head;
		while (p != null) {
			count++;
			p = p.next;
		}
		return count;
	}
	
	public void clear() {
		head = null;
	}
	
}
