/*
 * Tests for TreeHelper.buildTree, which links a flat list into trees through id and parent-id
 * selectors and returns the tops. Each test passes selectors and a setter that stores child lists,
 * then checks the result with show.
 */
package solrelin.foundation.core.util

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class TreeHelperTest {
    /**
     * children stays null until the setter assigns it, so null marks a leaf when show prints.
     */
    data class Node<ID>(val id: ID, val parentId: ID, val name: String = "") {
        var children: List<Node<ID>>? = null
    }

    private val byId = compareBy<Node<Long>> { it.id }

    /**
     * Uses the overload without a top predicate; the Long test expects parent id 0 to mark a top.
     */
    private fun build(vararg nodes: Node<Long>, sort: Comparator<in Node<Long>> = byId) =
        TreeHelper.buildTree(nodes.toList(), { it.id }, { it.parentId }, { n, c -> n.children = c }, sort)

    /**
     * Example: node 1 with children 2 and 3, where 3 has child 4, prints as 1(2 3(4)).
     */
    private fun show(nodes: List<Node<*>>): String =
        nodes.joinToString(" ") { n -> "${n.id}" + (n.children?.let { "(${show(it)})" } ?: "") }

    @Test
    fun `generic call uses the caller's top marker`() {
        val list = listOf(Node("b", "a"), Node("x", "-"), Node("c", "b"), Node("a", "-"))
        val tops = TreeHelper.buildTree(list, { it.id }, { it.parentId }, { it == "-" },
            { n, c -> n.children = c }, compareBy { it.id })
        assertEquals("a(b(c)) x", show(tops))
    }

    @Test
    fun `Long call takes parent 0 as top`() {
        assertEquals("1(2 3(4)) 5", show(build(Node(3, 1), Node(5, 0), Node(1, 0), Node(4, 3), Node(2, 1))))
    }

    @Test
    fun `comparator orders the tops and each children list`() {
        val tops = build(Node(1, 0), Node(3, 1), Node(2, 0), Node(4, 1), sort = byId.reversed())
        assertEquals("2 1(4 3)", show(tops))
    }

    @Test
    fun `element whose parent is neither top nor listed is dropped`() {
        assertEquals("1(2)", show(build(Node(1, 0), Node(2, 1), Node(3, 9))))
    }

    @Test
    fun `duplicate ids give the children to the last in sorted order`() {
        val first = Node(1L, 0L, "a")
        val last = Node(1L, 0L, "b")
        val child = Node(2L, 1L)
        // Sorting by name puts a before b, so the test expects node b to get the child.
        build(last, child, first, sort = compareBy { it.name })
        assertEquals(listOf(child), last.children)
        assertNull(first.children)
    }

    @Test
    fun `setChildren is not called for a leaf`() {
        val called = mutableListOf<Long>()
        TreeHelper.buildTree(listOf(Node(1L, 0L), Node(2L, 1L)), { it.id }, { it.parentId },
            { n, _ -> called += n.id }, byId)
        assertEquals(listOf(1L), called)
    }
}
