/*
 * Stores FlowDB rows through the DAO from DatabaseModule and reads them back by id, by status and
 * as the active list. Each FlowDB derives its status from its subtasks, so the four inserted tasks
 * cover active, never started, completed and failed.
 */
package com.ma.common.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ma.common.core.dto.DataDTO
import com.ma.common.core.dto.DescriptionDTO
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.dto.SubtasksDTO
import com.ma.common.database.di.DatabaseModule
import com.ma.common.database.model.FlowDB
import com.ma.common.database.model.StatusTaskDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class FlowDaoTest {
    private val module = DatabaseModule()
    private val database = module.provideDatabase(ApplicationProvider.getApplicationContext<Application>())
    private val dao = module.provideFlowDao(database)

    /**
     * The subtask builder sets only the id, the start time and the two outcome flags; every other
     * field is the same for all subtasks.
     */
    private fun subtask(id: Int, startTime: Int, completed: Boolean = false, failed: Boolean = false) =
        SubtasksDTO(
            id = id, type = "openUrl", title = "step $id", deadlineTime = 600, startTime = startTime,
            endTime = 0, isCompleted = completed, isFailed = failed,
            description = listOf(DescriptionDTO("text", DataDTO(text = "open the page"))),
            data = DataDTO(link = "https://example.org/$id", packageName = "org.example")
        )

    private fun flow(id: Int, vararg subtasks: SubtasksDTO) =
        FlowDB(FlowDTO(id = id, title = "task $id", coinCount = "150", isImportant = 1,
            subtasks = subtasks.toMutableList(), countryCode = "RU", locale = Locale("ru", "RU")))

    @Test
    fun storesTasksAndReadsThemBackByIdStatusAndActiveList() = runBlocking {
        // Clears the table first, so the lists below contain only these four tasks.
        dao.drop()
        // Task 1 has one started subtask and one unstarted subtask. Task 2 has only an unstarted
        // subtask. Task 3's subtask is completed, and task 4's first subtask failed.
        dao.insert(flow(1, subtask(11, startTime = 100), subtask(12, startTime = 0)))
        dao.insert(flow(2, subtask(21, startTime = 0)))
        dao.insert(flow(3, subtask(31, startTime = 100, completed = true)))
        dao.insert(flow(4, subtask(41, startTime = 100, failed = true), subtask(42, startTime = 0)))

        val stored = dao.getById(1)!!
        assertEquals(StatusTaskDB.ACTIVE, stored.statusTask)
        // Subtask order and the nested link, description and locale must survive storage.
        assertEquals(listOf(11, 12), stored.subtasks.map { it.id })
        assertEquals("https://example.org/11", stored.subtasks[0].data?.link)
        assertEquals("open the page", stored.subtasks[0].description[0].data.text)
        assertEquals(Locale("ru", "RU"), stored.locale)
        assertNull(dao.getById(99))
        // Task 2 is stored even though getAll below leaves it out.
        assertTrue(dao.isAdded(2))

        assertEquals(listOf(3), dao.getByStatus(StatusTaskDB.COMPLETED).map { it.id })
        assertEquals(listOf(4), dao.getByStatus(StatusTaskDB.FAILED).map { it.id })
        // Sorted because the order getAll returns is not asserted.
        assertEquals(listOf(1, 3, 4), dao.getAll().map { it.id }.sorted())

        dao.deleteById(1)
        assertEquals(listOf(3, 4), dao.getAll().map { it.id }.sorted())
    }
}
