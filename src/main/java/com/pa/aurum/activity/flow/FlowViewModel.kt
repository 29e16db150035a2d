/*
 * Drives one task screen. It holds the current task in cachedFlow, loads it from the local
 * database and the server, starts it, and reports each subtask's completion or failure back as an
 * encrypted patch body. _data is combined with the timer tick and then with the loading,
 * unauthorized, server-error and error-message flags into screenState, while one-shot navigation
 * and popup events go out through _screenEvents. Loaded results pass through mergeTaskInfo and
 * setUpNewCachedFlow, which restarts the timer, checks popups, sends analytics and saves to the
 * database. UI actions arrive through action(), and most of them end in taskComplete, which sends
 * a server patch or marks the subtask completed locally.
 */
package com.pa.aurum.activity.flow

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.IconCoordinates
import com.ma.common.core.models.flow.APPGALLERY_SUBTASK_ID
import com.ma.common.core.models.flow.RUSTORE_SUBTASK_ID
import com.ma.common.database.SharedStorage
import com.ma.countrycode.COUNTRY_CODE
import com.ma.flow_feature.FlowMapper
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.StatusTaskUI
import com.ma.flow_feature.ui.SubtaskTypeUI
import com.ma.flow_feature.ui.SubtasksUI
import com.ma.flow_feature.ui.getActiveTask
import com.ma.flow_feature.ui.getFailureReason
import com.ma.flow_feature.ui.getLastActiveTask
import com.ma.flow_feature.ui.getPackageId
import com.ma.flow_feature.usecases.ChangeCountryUseCase
import com.ma.flow_feature.usecases.CheckInstallUseCase
import com.ma.flow_feature.usecases.CopyRequestUseCase
import com.ma.flow_feature.usecases.FloatingIconUseCase
import com.ma.flow_feature.usecases.HelperUseCase
import com.ma.flow_feature.usecases.KeepUseCase
import com.ma.flow_feature.usecases.OpenUrlUseCase
import com.ma.flow_feature.usecases.ReviewUseCase
import com.ma.flow_feature.usecases.RewardUseCase
import com.ma.flow_feature.usecases.TasksContract
import com.ma.flow_feature.usecases.TimerForUpdateUseCase
import com.ma.flow_feature.usecases.TimerUseCase
import com.ma.flow_feature.usecases.googlePlay.RunGoogleUseCase
import com.ma.flow_feature.usecases.huawei.AppGalleryUseCase
import com.ma.flow_feature.usecases.huawei.RunHuaweiUseCase
import com.ma.flow_feature.usecases.rustore.RunRuStoreUseCase
import com.ma.flow_feature.usecases.rustore.RuStoreUseCase
import com.ma.metrics.EventSender
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.flow.complaint.ComplaintFlowRepository
import com.pa.aurum.activity.main.home.SelectedFlowRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.util.Locale
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * Implements TasksContract, whose action callbacks are overridden below. PatchTaskStatusCollector
 * and installActionJob receive this instance, and they use the internal members.
 */
@HiltViewModel
class FlowViewModel @Inject constructor(
    internal val repository: FlowRepository,
    private val mapper: FlowMapper,
    private val sharedStorage: SharedStorage,
    internal val eventSender: EventSender,
    internal val context: Context,
    internal val resources: Resources,
    internal val countryCodeUC: ChangeCountryUseCase,
    internal val startedFlowRepository: StartedFlowRepository,
    private val selectedFlowRepository: SelectedFlowRepository,
    private val complaintFlowRepository: ComplaintFlowRepository,
    private val balanceManager: UserBalanceManager
) : ViewModel(), TasksContract {

    /**
     * Holds the latest coroutine started by getTaskInfo or startJob. Assigning a new job does not
     * cancel the earlier one; onResume cancels only the job stored here.
     */
    internal var currentJob: Job? = null
    /**
     * At most one countdown is kept. setTimer cancels the old one before storing a new one, and
     * onCleared cancels the last one.
     */
    private var timer: CountDownTimer? = null
    /**
     * The last error message the screenState transform has seen, so "unableToStartTask" is sent
     * once per distinct message rather than on every recompute.
     */
    private var reportedErrorMessage: String? = null
    /**
     * The working copy of the task. It is seeded from selectedFlowRepository at construction, then
     * replaced by server results and local completions. While it is null, most actions below do
     * nothing.
     */
    internal var cachedFlow: FlowUI? = selectedFlowRepository.flow.value?.let { FlowUI(it) }
    /**
     * The locale sent with every database and network request. onResume compares it with the
     * locale it is given to decide whether to reload.
     */
    internal var currentLocale: Locale = selectedFlowRepository.flow.value?.locale ?: Locale("NaN")

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    internal val _screenEvents = MutableSharedFlow<FlowScreenEvents>()
    val screenEvents: SharedFlow<FlowScreenEvents> = _screenEvents.asSharedFlow()

    /**
     * Tick value written by the timer use cases. It is reset to -1 whenever no timer is running.
     */
    private val _timerFlow = MutableStateFlow(-1L)

    internal val _isUnauthorized = MutableStateFlow(false)
    /**
     * Also feeds the complete flag in screenState, so it matters beyond showing a spinner.
     */
    internal val _isLoading = MutableStateFlow(false)
    private val _isServerError = MutableStateFlow(false)
    /**
     * Null means no error; a successful start sets it back to null.
     */
    internal val _errorMessage = MutableStateFlow<String?>(null)
    internal val _data = MutableStateFlow<FlowUI?>(null)

    /**
     * Each _timerFlow change re-runs this combine, so screenState is recomputed from the current
     * _data on every tick, with the tick value as the active subtask's timerTime.
     */
    private val data: Flow<FlowUI?> = combine(
        _data,
        _timerFlow
    ) { flow, time -> combineUi(flow, time) }

    /**
     * WhileSubscribed(5000) keeps the upstream combine alive for five seconds after the last
     * collector leaves. The initial value reads cachedFlow, which is declared above, so it already
     * shows a flow handed over by selectedFlowRepository.
     */
    val screenState: StateFlow<FlowScreenState> =
        combine(
            data,
            _isLoading,
            _isUnauthorized,
            _isServerError,
            _errorMessage
        ) { data, isLoading, isUnauthorized, isServerError, errorMessage ->
            if (!errorMessage.isNullOrBlank() && errorMessage != reportedErrorMessage) {
                // This runs inside the combine transform, so a message is reported once when it
                // appears, not on every later source change or timer tick.
                eventSender.reportEvent(
                    "unableToStartTask",
                    mapOf("message" to errorMessage)
                )
            }
            // Updated on every emission, including null, so a message that clears and later
            // reappears is reported again.
            reportedErrorMessage = errorMessage
            // True only while loading and the task is UNACTIVE. For example, isLoading true with
            // status UNACTIVE gives true, and the same status with isLoading false gives false.
            val complete = isLoading && data?.statusTask == StatusTaskUI.UNACTIVE
            FlowScreenState(isLoading, complete, isServerError, isUnauthorized, data, errorMessage)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = FlowScreenState(
                isLoading = false,
                data = cachedFlow
            )
        )

    /**
     * Runs after the property initializers. A handed-over flow is set up and published, then the
     * repository is cleared so it is not taken again. Because the flow is the same object as
     * cachedFlow, setUpNewCachedFlow returns before onResume and starts no refresh here.
     */
    init {
        cachedFlow?.let {
            setUpNewCachedFlow(it)
            _data.value = it
            selectedFlowRepository.clearData()
        }
    }

    /**
     * Starts a countdown for the active subtask. TimerUseCase gets _timerFlow to write ticks into
     * and a callback that runs timerFinished. With no active subtask, the running timer is
     * cancelled and the tick is reset, so combineUi receives no time.
     */
    private fun initTimer(flow: FlowUI) {
        flow.getActiveTask()?.let { activeTask ->
            TimerUseCase().action(activeTask, _timerFlow) {
                timerFinished(flow)
            }.let {
                it.start()
                setTimer(it)
            }
        } ?: kotlin.run {
            // The log tag says cancel, but this branch also clears the tick to -1.
            Log.e("TIMER", "initTimer: cancel")
            timer?.cancel()
            _timerFlow.value = -1L
        }
    }

    /**
     * Second-stage timer after the main countdown ends. Its callback calls getTaskInfo, and one
     * getTaskInfo call is also made immediately when it starts, so the server is asked for the
     * task state right away and again from the callback.
     */
    private fun initTimerForUpdate(flow: FlowUI) {
        flow.getActiveTask()?.let { activeTask ->
            TimerForUpdateUseCase().action(activeTask, _timerFlow) {
                Log.i("FLOW_JOB_INFO", "initTimerForUpdate")
                getTaskInfo(flow.id)
            }.let {
                Log.i("TIMER_for_update", "timer start")
                it.start()
                getTaskInfo(flow.id)
                setTimer(it)
                // Reset after start and setTimer, so the tick shown right after switching timers
                // is -1.
                _timerFlow.value = -1L
            }
        } ?: kotlin.run {
            Log.i("TIMER_for_update", "initTimer: cancel")
            timer?.cancel()
            _timerFlow.value = -1L
        }
    }

    /**
     * The new timer is already started by the callers before this runs, so the old one is
     * cancelled after the new one begins.
     */
    private fun setTimer(value: CountDownTimer) {
        timer?.cancel()
        timer = value
    }

    /**
     * CountDownTimer is not bound to viewModelScope, so it is cancelled explicitly before the view
     * model goes away.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    /**
     * The timer restart, popup check, analytics and database save run on every call, even when the
     * flow equals cachedFlow. Only a flow not equal to cachedFlow replaces it and triggers
     * onResume.
     */
    internal fun setUpNewCachedFlow(flow: FlowUI) {
        Log.wtf("WTF", "setUpNewCachedFlow")
        initTimer(flow)
        checkPopUp(flow)
        flowStatusEvent(flow)
        viewModelScope.launch {
            Log.wtf("WTF", "viewModelScope.launch")
            // Mapping happens inside the coroutine, so it uses currentLocale as it is when the
            // coroutine runs.
            val taskToSave = mapper.mapToDTO(flow, currentLocale)
            repository.saveTaskInDB(taskToSave)
        }

        // getTaskInfo and init assign cachedFlow before calling here, so those calls always stop
        // at this return and never reach onResume.
        if (flow == cachedFlow) {
            Log.wtf("WTF", "setUpNewCachedFlow:flow == cachedFlow")
            return
        }
        cachedFlow = flow
        // Called after the assignment so onResume reads the new flow.
        onResume()
    }

    /**
     * Sends one analytics event per terminal status. FAILED maps known failure ids to fixed reason
     * names and uses failureReason.name for any other id; for example, id 239 gives
     * "outOfTimeLaunching". COMPLETED reports the task id and refreshes the balance. Other
     * statuses send nothing. Each repeated setup of the same terminal flow reports again.
     */
    private fun flowStatusEvent(flow: FlowUI) {
        when (flow.statusTask) {
            StatusTaskUI.FAILED -> {
                val properties: MutableMap<String, String> = HashMap()
                val failureReason = flow.getFailureReason(resources)
                when (failureReason.id) {
                    101 -> {
                        properties["reason"] = "alreadyInstalled"
                    }

                    131 -> {
                        properties["reason"] = "outOfTimeChangingCountry"
                    }

                    110 -> {
                        properties["reason"] = "outOfTimeInstalling"
                    }

                    410 -> {
                        properties["reason"] = "outOfTimeSendReview"
                    }

                    310 -> {
                        properties["reason"] = "outOfTimeOpeningUrl"
                    }

                    200,
                    230,
                    239 -> {
                        properties["reason"] = "outOfTimeLaunching"
                    }

                    else -> properties["reason"] = failureReason.name
                }
                eventSender.reportEvent("didFailTask", properties)
            }

            StatusTaskUI.COMPLETED -> {
                val properties: MutableMap<String, Any?> = HashMap()
                properties["id"] = flow.id

                eventSender.reportEvent("didFinishTask", properties)
                // Runs on every setup of a completed flow, not only the first one.
                balanceManager.updateUserBalanceImmediately()
            }

            else -> {}
        }
    }

    /**
     * Null when no flow is cached.
     */
    fun getPackageId(): String? {
        return cachedFlow?.let {
            it.getPackageId()
        }
    }

    /**
     * Loads the task from the server and applies the result. When nothing is cached, the database
     * copy is read first so the loading check and the merge have local state to work from.
     */
    fun getTaskInfo(taskID: Int) {
        currentJob = viewModelScope.launch {
            if (cachedFlow == null) {
                repository.getJobFromDB(taskID, currentLocale)?.let {
                    cachedFlow = FlowUI(it)
                }
            }
            repository.getJobsInfo(taskID, currentLocale)
                .map(TaskMapper::toFlowUI)
                .onStart {
                    // Shows loading when nothing is cached, or when the cache has no failed
                    // subtask. A cache that already holds a failed subtask keeps the spinner
                    // hidden.
                    if (cachedFlow == null ||
                        cachedFlow?.subtasks?.any { it.isFailed } == false
                    ) {
                        _isLoading.value = true
                    }
                }.catch { error ->
                    _isLoading.value = false
                    // Only a TaskStateError marks the task failed. Any other error just clears
                    // loading and sets no message.
                    if (error is TaskStateError) {
                        cachedFlow?.let {
                            failStartedTask(it)
                        }
                    }
                }.collect {
                    _isLoading.value = false
                    // A response with any failed subtask is not applied to cachedFlow or _data.
                    // Instead it shows the already-installed text and patches the last active
                    // subtask as failed.
                    if (it.subtasks.any { item -> item.isFailed }) {
                        _errorMessage.value =
                            resources.getString(R.string.app_already_installed)
                        cachedFlow?.let { cached ->
                            failStartedTask(cached)
                        }
                        return@collect
                    }
                    // For the same task id, the response is merged so local completion and failure
                    // flags survive a server response that lacks them.
                    if (cachedFlow?.id == it.id) {
                        cachedFlow = mergeTaskInfo(it.copy())
                        setUpNewCachedFlow(cachedFlow!!)
                        _data.value = cachedFlow
                        return@collect
                    }
                    // A different id, or no cache at all, replaces the cache with the response
                    // unmerged.
                    cachedFlow = it
                    setUpNewCachedFlow(it)
                    _data.value = cachedFlow
                }
        }
    }

    /**
     * Does nothing without a cached flow. It stores the flow in startedFlowRepository and reports
     * "didStartTask" right away, before the start request returns.
     */
    fun startJob(context: Context) {
        val flow = cachedFlow
        if (flow != null) {
            val id = flow.id
            val market = flow.market
            startJob(id, context)
            viewModelScope.launch {
                startedFlowRepository.setCachedFlow(mapper.mapToDTO(flow, currentLocale))
            }
            val properties: MutableMap<String, Any?> = HashMap()
            properties["id"] = id
            properties["market"] = market
            eventSender.reportEvent("didStartTask", properties)
        }
    }

    /**
     * Clears this task's popup flags before the request so flags saved during an earlier attempt
     * do not show popups again.
     */
    private fun startJob(taskID: Int, context: Context) {
        Log.i("FLOW_START_JOB", "startJob")
        wipePopupFlags(context, taskID)
        currentJob = viewModelScope.launch {
            repository.startJob(taskID.toString(), currentLocale)
                .map(TaskMapper::toFlowUI)
                .onStart {
                    _isLoading.value = true
                }.catch { error ->
                    _isLoading.value = false
                    // A TaskStateError shows its own message, falling back to the generic text
                    // when that message is null; any other error shows the generic text.
                    _errorMessage.value = (error as? TaskStateError)?.message
                        ?: resources.getString(R.string.something_went_wrong)
                }.collect { startedFlow ->
                    _isLoading.value = false
                    // handleJobStartResult returns null for a usable start. In that case the error
                    // is cleared and getTaskInfo reloads the task, which replaces cachedFlow.
                    when (val errorMessage =
                        TaskMapper.handleJobStartResult(startedFlow, context)) {
                        TaskStartError.RequiredDataMissing -> {
                            CustomToastView.showToast(
                                resources.getString(R.string.something_went_wrong),
                                context
                            )
                        }

                        is TaskStartError.NeedHuaweiAuthentication -> {
                            // The loading flag is cleared for every start result.
                            _isLoading.value = false
                        }

                        is TaskStartError.NeedToInstallGoogleService -> {
                            _errorMessage.value = errorMessage.message
                                ?: resources.getString(R.string.error_serves)
                        }

                        is TaskStartError.RustoreTokenMissing -> {
                            CustomToastView.showToast(
                                resources.getString(R.string.something_went_wrong),
                                context
                            )
                        }

                        is TaskStartError.CancellField -> {
                        }

                        null -> {
                            _errorMessage.value = null
                            getTaskInfo(startedFlow.id)
                        }
                    }
                }
        }
    }

    /**
     * Shows the already-installed text and patches the last active subtask with the failed flag,
     * which produces the endTime body.
     */
    internal fun failStartedTask(flow: FlowUI) {
        viewModelScope.launch {
            _errorMessage.value = resources.getString(R.string.app_already_installed)
        }
        flow.getLastActiveTask()?.let {
            patchTask(it.type.type, it.id, flow.id, true)
        }
    }

    /**
     * The body is a map with one entry: the encrypted JSON string as the key and true as the
     * value. Errors show the generic message, and each response is passed to
     * PatchTaskStatusCollector together with this view model.
     */
    private fun patchTask(
        type: String,
        subTaskID: Int,
        taskID: Int,
        taskFailed: Boolean = false
    ) {
        viewModelScope.launch {
            val currentTime = Instant.now().toEpochMilli()
            val body: HashMap<String, Boolean> = hashMapOf()
            val patchBody = getPatchBodyEncrypted(taskFailed, currentTime, type)
            body[patchBody] = true
            Log.i("FLOW_PATCH_TASK", "TaskID = $subTaskID")
            repository.patchTask(taskID, subTaskID, body).onStart {
            }.catch {
                _errorMessage.value = resources.getString(R.string.something_went_wrong)
            }.collect {
                // Only task ids -18, -19 and -99 set the balance-update flag in the repository.
                if (taskID in intArrayOf(-18, -19, -99)) {
                    repository.setNeedToUpdateUserBalance()
                }
                PatchTaskStatusCollector(this@FlowViewModel).emit(it)
            }
        }
    }

    /**
     * Completes the subtask returned by getActiveTask. It does nothing when no flow is cached or
     * no subtask is active.
     */
    fun taskComplete() {
        cachedFlow?.let {
            Log.wtf("WTF", "taskComplete")
            it.getActiveTask()?.let { item ->
                taskComplete(it, item)
            }
        }
    }

    /**
     * Passes item.isFailed as the failed flag, so a subtask already marked failed is reported as
     * failed even through the complete path.
     */
    private fun taskComplete(flow: FlowUI, item: SubtasksUI) {
        viewModelScope.launch {
            _isLoading.value = false
        }
        sendPatch(flow, item, item.isFailed)
    }

    /**
     * Uses getLastActiveTask rather than getActiveTask to choose which subtask to fail.
     */
    fun taskFailed() {
        cachedFlow?.let {
            it.getLastActiveTask()?.let { item ->
                taskFailed(it, item)
            }
        }
    }

    private fun taskFailed(flow: FlowUI, item: SubtasksUI) {
        sendPatch(flow, item, true)
    }

    /**
     * Server-tracked subtasks are patched. The local-only types KEEP, CHANGE_COUNTRY, COPY_REQUEST
     * and REWARD, and the two market-app install ids, are instead marked completed on a copy and
     * set up again. In that local branch the active subtask is set completed whatever taskFailed
     * is.
     */
    private fun sendPatch(flow: FlowUI, item: SubtasksUI, taskFailed: Boolean) {
        val type = item.type
        val id = item.id
        if (type != SubtaskTypeUI.KEEP
            && type != SubtaskTypeUI.CHANGE_COUNTRY
            && type != SubtaskTypeUI.COPY_REQUEST
            && type != SubtaskTypeUI.REWARD
            && id != APPGALLERY_SUBTASK_ID
            && id != RUSTORE_SUBTASK_ID
        ) {
            patchTask(type.type, id, flow.id, taskFailed)
        } else {
            Log.wtf("WTF", "sendPatch:false")
            val updatedFlow = flow.copy()
            updatedFlow.getActiveTask()?.let {
                it.isCompleted = true
            }
            setUpNewCachedFlow(updatedFlow)
            // After setUpNewCachedFlow, cachedFlow is either updatedFlow or an equal flow, so the
            // screen shows the updated state.
            _data.value = cachedFlow
        }

        // Reported in addition to the patch or local update above.
        if (id in intArrayOf(APPGALLERY_SUBTASK_ID, RUSTORE_SUBTASK_ID)) {
            eventSender.reportEvent("installMarketAppCorrectly")
        }

        // Runs after either branch. INSTALL and RUN send the type and the market, REWARD sends
        // only the market, and other types send nothing.
        when (type) {
            SubtaskTypeUI.INSTALL, SubtaskTypeUI.RUN -> {
                mapOf("type" to type.type).let {
                    it + ("market" to flow.market)
                }.let { props ->
                    eventSender.reportEvent("finishSubtask", props)
                }
            }

            SubtaskTypeUI.REWARD -> {
                mapOf<String, Any?>().let {
                    it + ("market" to flow.market)
                }.let { props ->
                    eventSender.reportEvent("getReward", props)
                }
            }

            else -> {}
        }
    }

    /**
     * Removes every key that starts with the task id and an underscore, which is the key shape
     * saveBroadcastSent writes. For example, task 42 removes "42_7" but keeps "420_7", because the
     * underscore is part of the prefix. apply() writes in the background.
     */
    private fun wipePopupFlags(context: Context, taskID: Int) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("popup_flags", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        sharedPreferences.all.filter { it.key.startsWith("${taskID}_") }.let {
            it.forEach { entry ->
                editor.remove(entry.key)
            }
        }
        editor.apply()
    }

    /**
     * Builds the JSON that is encrypted for the patch key. The failure check comes first, so a
     * failed OPEN_URL subtask still sends endTime. For type t at time 1000, a failure gives
     * {"endTime":1000}, OPEN_URL gives {"tTime":0}, and any other type gives {"tTime":1000}.
     * Newlines are removed from the encrypted result.
     */
    internal fun getPatchBodyEncrypted(
        taskFailed: Boolean,
        currentTime: Long,
        type: String
    ): String {
        return if (taskFailed) {
            Log.i("FLOW_PATCH_TASK", "request body = {\"endTime\":$currentTime}")
            EncryptionUseCase.execute("{\"endTime\":$currentTime}").replace("\n", "")
        } else if (type == SubtaskTypeUI.OPEN_URL.type) {
            Log.i("FLOW_PATCH_TASK", "request body = {\"${type}Time\":0}")
            EncryptionUseCase.execute("{\"${type}Time\":0}").replace("\n", "")
        } else {
            Log.i("FLOW_PATCH_TASK", "request body = {\"${type}Time\":$currentTime}")
            EncryptionUseCase.execute("{\"${type}Time\":$currentTime}").replace("\n", "")
        }
    }

    /**
     * When FloatingIconUseCase returns false, the OverlayPermission event is emitted; nothing
     * happens without a cached flow.
     */
    override fun floatingAppIcon(coord: IconCoordinates) {
        cachedFlow?.let {
            val iconImageLoaded =
                FloatingIconUseCase().action(context, it.floatingIconUrl, coord)
            if (!iconImageLoaded) {
                viewModelScope.launch {
                    _screenEvents.emit(FlowScreenEvents.OverlayPermission)
                }
            }
        }
    }

    override fun installAction() {
        cachedFlow?.let {
            // This coroutine is a child of viewModelScope, so it is cancelled when the ViewModel
            // is cleared.
            viewModelScope.launch {
                // The cached flow is read once when the action is called, so later cache changes
                // do not affect a job already running.
                installActionJob(it, this@FlowViewModel)
            }
        }
    }

    /**
     * Checks the country, starts the helper if enabled, then launches the app through the
     * store-specific use case. Nothing that either country callback sets is read below, so the
     * launch goes ahead whatever the check reports.
     */
    override fun runAction() {
        cachedFlow?.let { flow ->
            val task = flow.getActiveTask() ?: return
            flow.countryCode?.let { code ->
                countryCodeUC.action(
                    viewModelScope,
                    code,
                    { currentCode ->
                        val props = mapOf(
                            "currentIPCountry" to COUNTRY_CODE,
                            "targetIPCountry" to currentCode
                        )
                        eventSender.reportEvent(
                            event = "clickRun",
                            data = props
                        )
                    },
                    { countryCode ->
                        val formatedErrorMessage = resources.getString(
                            R.string.country_code_check_error,
                            COUNTRY_CODE,
                            countryCode
                        )
                        viewModelScope.launch {
                            _errorMessage.value = formatedErrorMessage
                        }
                    }
                )
            }
            if (flow.useHelper) {
                // This return leaves runAction entirely, so a helper flow without a package name
                // skips the launch as well.
                val pName = task.data?.packageName ?: return
                HelperUseCase().action(
                    context,
                    flow.id,
                    task.id,
                    pName,
                    context.packageName,
                    sharedStorage
                )
            }
            task.data?.let { data ->
                val packageName = data.packageName ?: return
                val mainActivity = data.mainActivity
                // Each store branch applies the same completion rule as runActionOnSuccess: below
                // Android 11 and without a helper, a successful launch completes the subtask.
                if (flow.isHuaweiFlow()) {
                    // An app the device does not show as installed gets its store page instead.
                    RunHuaweiUseCase().action(context, packageName, mainActivity, onSuccess = {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !flow.useHelper) {
                            taskComplete()
                        }
                    }, onFailure = { TaskHelper.openAppInHuaweiStore(context, packageName) })
                } else if (flow.isRuStoreFlow()) {
                    RunRuStoreUseCase().action(context, packageName, mainActivity, onSuccess = {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !flow.useHelper) {
                            taskComplete()
                        }
                    }, onFailure = { TaskHelper.openUrl("https://apps.rustore.ru", context) })
                } else {
                    RunGoogleUseCase().action(context, packageName, mainActivity, onSuccess = {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !flow.useHelper) {
                            taskComplete()
                        }
                    }, onFailure = { TaskHelper.openAppInGooglePlay(context, packageName) })
                }
            }
        }
    }

    /**
     * Loading is switched on here. On success, taskComplete clears it. On failure, the message
     * shows the current and target country codes.
     */
    override fun changeCountryAction() {
        cachedFlow?.countryCode?.let {
            viewModelScope.launch {
                _isLoading.value = true
            }
            countryCodeUC.action(viewModelScope, it, { taskComplete() }) { countryCode ->
                val formatedErrorMessage =
                    resources.getString(
                        R.string.country_code_check_error,
                        COUNTRY_CODE,
                        countryCode
                    )
                viewModelScope.launch {
                    _isLoading.value = false
                    _errorMessage.value = formatedErrorMessage
                }
            }
        }
    }

    /**
     * Completes as soon as the request is copied. COPY_REQUEST is local-only in sendPatch, so no
     * server patch is sent.
     */
    override fun copyRequestAction() {
        cachedFlow?.let {
            Log.wtf("WTF", "copyRequestAction")
            val task = it.getActiveTask() ?: return
            task.data?.searchRequest?.let { request ->
                CopyRequestUseCase().action(context, request)
                taskComplete()
            }
        }
    }

    /**
     * Saves the popup flag before opening the review, so checkPopUp can show ReviewPopup on the
     * next resume. The subtask is not completed here.
     */
    override fun reviewAction() {
        cachedFlow?.let {
            val task = it.getActiveTask() ?: return
            task.data?.let { data ->
                data.link?.let { link ->
                    saveBroadcastSent(it.id, task.id)
                    ReviewUseCase().action(
                        context,
                        it.id,
                        task.id,
                        link
                    )
                }
            }
        }
    }

    /**
     * Touches no view model state.
     */
    override fun rewardAction() {
        RewardUseCase().action()
    }

    /**
     * Completes right after the URL is opened; the OPEN_URL patch body carries 0 instead of a
     * time.
     */
    override fun openUrlAction() {
        cachedFlow?.let {
            val task = it.getActiveTask() ?: return
            task.data?.link?.let { url ->
                OpenUrlUseCase().action(url, context)
                taskComplete()
            }
        }
    }

    /**
     * Touches no view model state.
     */
    override fun keepAction() {
        KeepUseCase().action()
    }

    /**
     * Swaps the finished countdown for the update timer, which polls the server through
     * getTaskInfo, and shows loading until a result arrives.
     */
    private fun timerFinished(flow: FlowUI) {
        timer?.cancel()
        initTimerForUpdate(flow)
        viewModelScope.launch {
            _isLoading.value = true
        }
    }

    /**
     * Writes the key as flowId_taskId, the same format checkPopUp reads and wipePopupFlags removes
     * on the next start.
     */
    private fun saveBroadcastSent(flowId: Int, taskId: Int) {
        val key = "${flowId}_${taskId}"
        val flagsPrefs = context.getSharedPreferences("popup_flags", Context.MODE_PRIVATE)
        val editor = flagsPrefs.edit()
        editor.putBoolean(key, true)
        editor.apply()
    }

    /**
     * Mutates the response's subtasks in place and returns the same object. INSTALL and OPEN_URL
     * are matched by id, and their flags are combined with OR, so a local completion or failure is
     * never lost. For example, server not completed with cache completed gives completed. RUN
     * works the same way unless the helper is used, in which case the server state stands. REWARD,
     * REVIEW and KEEP are matched by type and take the cached id.
     */
    internal fun mergeTaskInfo(response: FlowUI): FlowUI {
        response.subtasks.forEach {
            when (it.type) {
                SubtaskTypeUI.INSTALL, SubtaskTypeUI.OPEN_URL -> {
                    val subtask = cachedFlow?.subtasks?.find { item ->
                        item.id == it.id
                    }
                    it.let { item ->
                        item.isCompleted = (subtask?.isCompleted == true) || item.isCompleted
                        item.isFailed = (subtask?.isFailed == true) || item.isFailed
                    }
                }

                SubtaskTypeUI.RUN -> {
                    if (cachedFlow?.useHelper == true)
                        // Skips only this subtask and moves on to the next.
                        return@forEach
                    val subtask = cachedFlow?.subtasks?.find { item ->
                        item.id == it.id
                    }
                    it.let { item ->
                        item.isCompleted = (subtask?.isCompleted == true) || item.isCompleted
                        item.isFailed = (subtask?.isFailed == true) || item.isFailed
                    }
                }

                SubtaskTypeUI.REWARD, SubtaskTypeUI.REVIEW, SubtaskTypeUI.KEEP -> {
                    val subtask = cachedFlow?.subtasks?.find { item ->
                        item.type == it.type
                    }
                    it.id = subtask?.id ?: it.id
                }

                // Completion comes only from the cache and defaults to false when there is no
                // match. So a server value of true with no completed cached subtask becomes false,
                // while the failed flag is still combined with OR.
                SubtaskTypeUI.CHANGE_COUNTRY, SubtaskTypeUI.COPY_REQUEST -> {
                    val subtask = cachedFlow?.subtasks?.find { item ->
                        item.type == it.type
                    }
                    it.let { item ->
                        item.isCompleted = subtask?.isCompleted ?: false
                        item.isFailed = (subtask?.isFailed == true) || item.isFailed
                        item.id = subtask?.id ?: it.id
                    }
                }

                else -> {}
            }
        }
        return response
    }

    fun onStartTask() {
        action(FlowAction.StartAction)
    }

    /**
     * Nothing happens without a cached flow. The repository is filled before the navigation event
     * is emitted, so the complaint screen can read the flow.
     */
    private fun navToComplaint() {
        viewModelScope.launch {
            val flow = cachedFlow ?: return@launch
            val mapper = FlowMapper()
            val flowRaw = mapper.mapToDTO(flow, currentLocale)
            complaintFlowRepository.setCachedFlow(flowRaw)
            _screenEvents.emit(FlowScreenEvents.NavOnComplaint)
        }
    }

    fun action(action: FlowAction) {
        when (action) {
            is FlowAction.FloatingAppIconAction -> floatingAppIcon(action.coord)
            FlowAction.ChangeCountryAction -> changeCountryAction()
            FlowAction.CopyRequestAction -> copyRequestAction()
            FlowAction.InstallAction -> installAction()
            FlowAction.RunAction -> runAction()
            FlowAction.KeepAction -> keepAction()
            FlowAction.OpenUrlAction -> openUrlAction()
            FlowAction.ReviewAction -> reviewAction()
            FlowAction.RewardAction -> rewardAction()
            // The start uses the injected context, not one passed by the screen.
            FlowAction.StartAction -> startJob(context)
            FlowAction.NavToComplaint -> navToComplaint()
        }
    }

    /**
     * A failed flow emits ComplaintPopup and stores the flow for the complaint screen. Otherwise,
     * only an active RUN or REVIEW subtask whose popup flag is saved raises a popup: RUN only when
     * the helper is used, REVIEW always.
     */
    private fun checkPopUp(flow: FlowUI) {
        if (flow.statusTask == StatusTaskUI.FAILED) {
            viewModelScope.launch {
                _screenEvents.emit(FlowScreenEvents.ComplaintPopup)
                startedFlowRepository.setCachedFlow(
                    FlowMapper().mapToDTO(flow, currentLocale)
                )
            }
        } else {
            flow.getActiveTask()?.let { task ->
                val flag = flow.getActiveTask()?.type
                if (!(flag == SubtaskTypeUI.RUN || flag == SubtaskTypeUI.REVIEW)) {
                    return@let
                }
                val key = "${flow.id}_${task.id}"
                val broadcastSent = context.getSharedPreferences(
                    "popup_flags",
                    Context.MODE_PRIVATE
                ).getBoolean(
                    key,
                    false
                )
                if (task.isActive() && broadcastSent) {
                    if (flow.useHelper && task.type == SubtaskTypeUI.RUN) {
                        viewModelScope.launch {
                            _screenEvents.emit(FlowScreenEvents.RunPopup)
                        }
                    }
                    if (task.type == SubtaskTypeUI.REVIEW) {
                        viewModelScope.launch {
                            _screenEvents.emit(FlowScreenEvents.ReviewPopup)
                        }
                    }
                }
            }
        }
    }

    /**
     * The default argument is read at call time, so a call without a locale never counts as a
     * locale change. A changed locale reloads only an ACTIVE task; for any other status the new
     * locale is not stored. For example, calling with "de" while currentLocale is "en" and the
     * task is ACTIVE stores "de", cancels the job and reloads.
     */
    fun onResume(locale: Locale = this@FlowViewModel.currentLocale) {
        Log.i("FLOW_JOB_INFO", "onResume")
        cachedFlow?.let { flow ->
            val updateLocale = currentLocale != locale
            if (updateLocale && flow.statusTask == StatusTaskUI.ACTIVE) {
                Log.wtf("onConfigurationChanged", locale.toString())
                currentLocale = locale
                currentJob?.cancel()
                cachedFlow?.let {
                    this@FlowViewModel.getTaskInfo(it.id)
                }
                return
            }
            currentJob?.cancel()
            if (flow.statusTask != StatusTaskUI.ACTIVE) {
                return
            }
            // An active task with no active subtask is reloaded from the server.
            val task = flow.getActiveTask() ?: run {
                Log.i("FLOW_JOB_INFO", "onResume:flow.getActiveTask")
                getTaskInfo(flow.id)
                return
            }
            when (task.type) {
                SubtaskTypeUI.INSTALL -> {
                    when {
                        // The two market-app installs are checked here. A failed check does
                        // nothing, so the subtask stays active until the next resume.
                        task.id == APPGALLERY_SUBTASK_ID -> {
                            AppGalleryUseCase().hasAppInstalled(
                                context = context,
                                onSuccess = { taskComplete() },
                                onFailure = {}
                            )
                        }

                        task.id == RUSTORE_SUBTASK_ID -> {
                            RuStoreUseCase().hasAppInstalled(
                                context = context,
                                onSuccess = {
                                    taskComplete()
                                },
                                onFailure = {}
                            )
                        }

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            // the install state is not checked here on Android 11 and newer
                        }

                        else -> {
                            task.data?.let {
                                // This return leaves onResume when the package name is missing.
                                val packageName = it.packageName ?: return
                                CheckInstallUseCase().checkAppInstall(
                                    packageName,
                                    context,
                                    { taskComplete() },
                                    {})
                            }
                        }
                    }
                }

                SubtaskTypeUI.RUN -> {
                    // With the helper, completion comes from the server, so the task is reloaded
                    // instead of checked locally.
                    if (flow.useHelper) {
                        Log.i("FLOW_JOB_INFO", "SubtaskTypeUI.RUN")
                        getTaskInfo(flow.id)
                        return
                    }
                    val packageName = task.data?.packageName ?: return
                    // startTime is multiplied by 1000 before the comparison; for example, 1500
                    // becomes 1,500,000.
                    if (RunGoogleUseCase().appWasLaunchedAfter(
                            packageName,
                            context,
                            task.startTime * 1000L
                        )
                    ) {
                        taskComplete()
                    }
                }

                // Runs the same country check as changeCountryAction on every resume of this
                // subtask.
                SubtaskTypeUI.CHANGE_COUNTRY -> {
                    viewModelScope.launch {
                        _isLoading.value = true
                    }
                    countryCodeUC.action(
                        viewModelScope,
                        flow.countryCode!!,
                        { taskComplete() },
                        { countryCode ->
                            val formatedErrorMessage =
                                resources.getString(
                                    R.string.country_code_check_error, COUNTRY_CODE,
                                    countryCode
                                )
                            viewModelScope.launch {
                                _isLoading.value = false
                                _errorMessage.value = formatedErrorMessage
                            }
                        }
                    )
                }

                // Checks the saved flag again so returning from the review shows the popup.
                SubtaskTypeUI.REVIEW -> checkPopUp(flow)
                else -> {}
            }
        }
    }

    /**
     * Only opens the link; it neither saves the popup flag nor completes the subtask.
     */
    fun openStoreForReview() {
        cachedFlow?.let {
            it.getActiveTask()?.let { task ->
                task.data?.let { data ->
                    data.link?.let { url ->
                        TaskHelper.openUrl(url, context)
                    }
                }
            }
        }
    }

    /**
     * Like any screen event, this is dropped when no collector is active.
     */
    fun dismissDialog() {
        viewModelScope.launch {
            _screenEvents.emit(FlowScreenEvents.None)
        }
    }

    /**
     * The id and market are added only when known, so with no cached flow the event is sent with
     * an empty map.
     */
    fun didOpen() {
        val market = cachedFlow?.market?.marketName
        val id = cachedFlow?.id
        val properties = mapOf<String, Any?>().let {
            id?.let { id -> it + ("id" to id) } ?: it
        }.let {
            market?.let { m -> it + ("market" to m) } ?: it
        }
        eventSender.reportEvent(event = "didOpenTask", data = properties)
    }

    /**
     * Passes the event straight to the sender with no changes.
     */
    fun onMetricsEvent(event: String, params: ImmutableMap<String, Any?>?) {
        eventSender.reportEvent(event, params)
    }

    fun getFlow(): FlowUI? = cachedFlow

    companion object {
        /**
         * Completion after a run: below Android 11 and without a helper, launching the app
         * completes the subtask.
         */
        fun runActionOnSuccess(ui: FlowUI, viewModel: FlowViewModel) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !ui.useHelper) {
                viewModel.taskComplete()
            }
        }
    }
}
