package solrelin.foundation.core.util

object TreeHelper {
    /**
     * 构建树形结构
     *
     * @param list 元素列表
     * @param id 获取ID
     * @param parentId 获取父ID
     * @param isTop 顶层列表父ID
     * @param setChildren 设置子典元素
     * @param sort 排序
     * @return 顶层元素列表
     */
    @JvmStatic
    fun <T, ID> buildTree(list: List<T>, id: (T) -> ID, parentId: (T) -> ID,
                          isTop: (parentId: ID) -> Boolean,
                          setChildren: (T, List<T>) -> Unit,
                          sort: Comparator<in T>): List<T> {
        // Sorting first makes the top list and every children list follow the comparator.
        val sorted = list.sortedWith(sort)
        // With duplicate IDs the last element in sorted order wins, and children attach only to
        // it.
        val idGroup: Map<ID, T> = sorted.associateBy(id)
        val parentGroup = LinkedHashMap<ID, MutableList<T>>()
        val tops = ArrayList<T>()
        for (element in sorted) {
            val parentId = parentId(element)
            if (isTop(parentId)) {
                tops.add(element)
            } else {
                val parentElement = idGroup[parentId]
                // Elements whose parent is neither top nor in the list are dropped from the
                // result.
                if (parentElement != null) {
                    parentGroup.getOrPut(parentId) { ArrayList() }.add(element)
                }
            }
        }
        // setChildren is called only for parents that have children; leaf elements are left
        // untouched.
        parentGroup.forEach { (parentId, children) ->
            val parentElement = idGroup[parentId]
            if (parentElement != null) {
                setChildren(parentElement, children)
            }
        }
        return tops.toList()
    }

    /**
     * 构建树形结构
     *
     * @param list 元素列表
     * @param id 获取ID
     * @param parentId 获取父ID
     * @param setChildren 设置子典元素
     * @param sort 排序
     * @return 顶层元素列表
     */
    @JvmStatic
    fun <T> buildTree(list: List<T>, id: (T) -> Long, parentId: (T) -> Long, setChildren: (T, List<T>) -> Unit, sort: Comparator<in T>): List<T> {
        // A parent ID of 0 marks a top-level element.
        return buildTree(list, id, parentId, { it == 0L }, setChildren, sort)
    }
}
