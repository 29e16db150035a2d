/*
 * Maps one parsed API task to its DTO, then to FlowDB, back to a DTO and to FlowUI, checking at
 * each stage the fields that must be derived or carried over. It also round-trips the API object
 * through a Parcel and the subtasks through the database converter.
 */
package com.ma.flow_feature

import android.os.Parcel
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.ma.common.database.converter.ArrayListSubtaskConverter
import com.ma.common.database.model.FlowDB
import com.ma.common.database.model.StatusTaskDB
import com.ma.common.network.model.FlowAPI
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.StatusTaskUI
import com.ma.flow_feature.ui.SubtaskTypeUI
import com.ma.flow_feature.ui.getActiveTask
import com.ma.flow_feature.ui.getPackageId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class FlowMapperTest {
    private val mapper = FlowMapper()
    /**
     * The DTO mapping takes this locale, and the database copy must keep it.
     */
    private val locale = Locale("ru", "RU")

    // GET jobs/{id}: subtask data keys come snake_case.
    private val api = Gson().fromJson(
        """{"id":7,"title":"Play the game","description":"Install and play","imageUrl":"https://example.org/i.png",
        "coinCount":"300","isImportant":1,"lastUpdate":"1700000000","countryCode":"RU","useHelper":true,
        "location":{"latitude":55.75,"longitude":37.61},
        "subtasks":[
         {"id":71,"type":"install","title":"Install","deadlineTime":1000,"startTime":100,"endTime":0,
          "isCompleted":true,"isFailed":false,
          "description":[{"type":"image","data":{"deep_link":"https://example.org/icon.png"}}],
          "data":{"deep_link":"https://play.google.com/store/apps/details?id=org.example.game","package_name":"org.example.game"}},
         {"id":72,"type":"run","title":"Run","deadlineTime":2000,"startTime":100,"endTime":0,
          "isCompleted":false,"isFailed":false,"description":[],
          "data":{"package_name":"org.example.game","main_activity":"org.example.game.Main"}}]}""",
        FlowAPI::class.java
    )

    @Test
    fun apiTaskGoesThroughDtoAndDatabaseToTheScreenModel() {
        // Subtask 71 is completed and subtask 72 has started but is not complete, so the stored
        // status is ACTIVE.
        val dto = mapper.mapToDTO(api, locale)
        val db = FlowDB(dto)
        assertEquals(StatusTaskDB.ACTIVE, db.statusTask)
        assertEquals(locale, db.locale)
        // The snake_case main_activity key must arrive as mainActivity.
        assertEquals("org.example.game.Main", db.subtasks[1].data?.mainActivity)

        // The UI model is built from the DTO mapped back from the database row.
        val ui = FlowUI(mapper.mapToDTO(db))
        assertEquals(StatusTaskUI.ACTIVE, ui.statusTask)
        assertEquals(listOf(SubtaskTypeUI.INSTALL, SubtaskTypeUI.RUN), ui.subtasks.map { it.type })
        // The active subtask is 72, the one that is not completed.
        assertEquals(72, ui.getActiveTask()?.id)
        assertEquals("org.example.game", ui.getPackageId())
        // The floating icon URL comes from the first subtask's image description data, not from
        // the task's imageUrl.
        assertEquals("https://example.org/icon.png", ui.floatingIconUrl)
        assertEquals(
            "https://play.google.com/store/apps/details?id=org.example.game",
            ui.subtasks[0].data?.link
        )
        // Mapping the UI model back with the same locale must give a DTO equal to the first one.
        assertEquals(dto, mapper.mapToDTO(ui, locale))
    }

    @Test
    fun subtasksSurviveParcelsAndTheDatabaseConverter() {
        val parcel = Parcel.obtain()
        api.writeToParcel(parcel, 0)
        // Rewinds the parcel so it is read from the start.
        parcel.setDataPosition(0)
        assertEquals(api, FlowAPI.CREATOR.createFromParcel(parcel))
        parcel.recycle()

        val subtasks = FlowDB(mapper.mapToDTO(api, locale)).subtasks
        val converter = ArrayListSubtaskConverter()
        // fromList then toList must return an equal subtask list.
        assertEquals(subtasks, converter.toList(converter.fromList(subtasks)))
    }
}
