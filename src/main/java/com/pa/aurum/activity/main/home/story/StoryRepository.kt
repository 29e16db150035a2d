/*
 * Fetches stories and marks one as viewed through the API, returning cold flows that run on the IO
 * dispatcher. Each response body is read as a string and decrypted; for the list it is then parsed
 * into an array of Story. Server errors pass through catchServerError with the event sender.
 * selectedStory replays its latest value to new collectors, while viewedStoryId has no replay, so
 * only current collectors see ids from patchStory.
 */
package com.pa.aurum.activity.main.home.story

import android.util.Log
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.stories.Story
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Singleton
class StoryRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the rest of this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    val selectedStory = MutableSharedFlow<Story>(replay = 1)
    val viewedStoryId = MutableSharedFlow<Int>()

    suspend fun getStories(): Flow<ResponseStatus> {
        // The API call runs only when the returned flow is collected.
        val response = flow {
            emit(api.getStories())
        }

        return response
            .map { body ->
                Log.i("STORIES", "onResponse")
                Log.i("STORIES", body.toString())
                // The body can be read as a string only once.
                val decrypted = ResponseDecryptor.decryptResponse("STORIES", body.string())
                Log.i("STORIES", "decrypted body length = ${decrypted.length}")
                parseResponse(decrypted, Array<Story>::class.java)
            }
            .catchServerError(eventSender)
            .flowOn(Dispatchers.IO)
    }

    suspend fun patchStory(id: Int): Flow<Any> {
        Log.wtf("WTF", "patchStory:$id")
        // Launched apart, so this emit happens at call time, before the request runs, and never
        // blocks the caller.
        scope.launch {
            viewedStoryId.emit(id)
        }
        val response = flow {
            emit(api.patchStory(id.toString()))
        }
        return response
            .map { body ->
                Log.i("STORIES", "onResponse")
                Log.i("STORIES", body.toString())
                val content = body.string()
                // The emitted value is the result of the log call
                Log.i("STORIES", "decrypted body length = " + ResponseDecryptor.decryptResponse("STORIES", content).length)
            }
            .catchServerError(eventSender)
            .flowOn(Dispatchers.IO)
    }
}
