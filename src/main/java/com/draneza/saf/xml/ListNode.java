package com.draneza.saf.xml;

/**
 * 列表节点
 *
 */
class ListNode {

	public XmlElement node; 	// 节点对象
	/**
	 * Holds the element's first child as it was when NodeList.add ran; it does not follow later
	 * changes.
	 */
	public XmlElement parent;
	public ListNode next;		// 下一节点
	
	/**
	 * 构建列表节点
	 * @param node
	 * @param parent
	 */
	public ListNode(XmlElement node, XmlElement parent) {
		this.node = node;
		this.parent = parent;
		this.next = null;
	}
	
	/**
	 * 重置节点
	 */
	public void reset() {
		
	}
	
}
