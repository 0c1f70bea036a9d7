package com.draneza.saf.xml;

/**
 * 堆栈节点
 *
 */
class StackNode {
	
	public XmlElement node;		// 节点对象
	/**
	 * Points to the cell below this one, toward the bottom of the stack.
	 */
	public StackNode next; 		// 下一节点
	
	/**
	 * 构建节点
	 * @param node
	 */
	public StackNode(XmlElement node) {
		this.node = node;
		this.next = null;
	}
	
}
