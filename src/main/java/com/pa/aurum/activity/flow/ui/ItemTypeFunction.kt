package com.pa.aurum.activity.flow.ui

private class ItemTypeFunction(
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Null gives every item the same unset content type.
     */
    override fun invoke(index: Int): Any? {
        // Kept so an index outside items still throws.
        items[index] // Доступ к элементу для проверки индекса
        return null // Тип содержимого не задаётся
    }
}
