/*
 * A titled tree node for a node adapter; its child list may be null.
 */
package com.teltedor.domain

import com.chad.library.adapter.base.entity.node.BaseNode

class TitleNode (override val childNode:MutableList<BaseNode>?,val title: String): BaseNode()
