/*
 * Drives the screen for a single task ("flow"). The task id is read from the arguments, and the
 * screen renders the task's header, status message and subtask list. The presenter loads the task
 * and starts it on request, and the resulting Flow objects are handed to FlowManager. The
 * fragment's override callbacks then render content, loading and error states, and report finished
 * or failed subtasks back to the server. Order matters: onViewCreated must build flowManager
 * before onResume, onStop or the start button touch it. Presenter listeners are attached in
 * onResume and the view listener is detached in onPause, while the manager listener lives until
 * onDestroyView.
 */
package com.pa.aurum.activity.main.flow

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.ma.common.Mapper
import com.ma.common.flowMarketName
import com.ma.common.glideTransformOptions
import com.ma.common.setOnSingleClickListener
import com.ma.common.network.models.flow.Flow
import com.ma.common.network.models.flow.FlowResponseStatus
import com.ma.common.network.models.flow.StatusTask
import com.ma.common.network.models.flow.SubtaskType
import com.ma.common.network.models.flow.mapped.APPGALLERY_TASK_ID
import com.ma.common.network.models.flow.mapped.FlowMapped
import com.ma.common.network.models.flow.mapped.SubtasksMapped
import com.pa.aurum.BaseFragment
import com.pa.aurum.EventSender
import com.pa.aurum.R
import com.pa.aurum.activity.main.flow.refactored.FlowAdapterRefactored
import com.pa.aurum.activity.main.flow.refactored.FlowManager
import com.yandex.metrica.YandexMetrica
import java.util.Date
import java.util.HashMap

class FlowFragment : BaseFragment(R.layout.fragment_flow), FlowPresenter.FlowView, FlowPresenter.FlowData, FlowManager.Listener{

    /**
     * Created lazily on first access and reattached to the RecyclerView on every onResume.
     */
    val mAdapter by lazy {
         FlowAdapterRefactored()
    }

    val presenter:FlowPresenter = FlowPresenter()

    /**
     * Filled from the "task_id" argument in onViewCreated; it stays 0 when there are no arguments.
     * It is used for presenter requests and analytics ids.
     */
    var taskID = 0
    var patchFlag = false

    /**
     * Assigned in onViewCreated; every lifecycle callback and the start button read it, so none
     * may run before that assignment.
     */
    lateinit var flowManager: FlowManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnStart = requireView().findViewById<TextView>(R.id.tv_flow_start)
        // The click logs didStartTask with the market name and asks the presenter to start the
        // job.
        btnStart.setOnSingleClickListener {

            val market = flowManager.flowMarketName()

             EventSender.sendEvent(requireContext(), "didStartTask", mapOf("id" to taskID, "market" to market))
             presenter.startJob(taskID)
            // Disabled to block repeated taps while the start request is pending; showContentState
            // makes it clickable again.
            requireView().findViewById<TextView>(R.id.tv_flow_start).isClickable = false
        }
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).layoutManager = mLayoutManager
        val args = arguments
        // Bundle.getInt returns 0 when the key is missing, and the elvis covers absent arguments,
        // so taskID is 0 in both cases.
        taskID = args?.getInt("task_id") ?: 0
        // Built only after taskID is read, because the manager is keyed by it.
        flowManager = FlowManager(taskID, requireContext())
        flowManager.registerListener(this)
    }

    override fun onDestroyView() {
        flowManager.unregisterListener()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        flowManager.onResume()
        presenter.registerListener(this)
        presenter.registerDataListener(this)
        // Task info is only fetched while the manager holds no flow, so returning to a screen that
        // already has one does not trigger a reload.
        if(flowManager.flowIsEmpty())
            presenter.taskInfo(taskID)
        requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).adapter = mAdapter
    }

    override fun onPause() {
        presenter.unregisterListener()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        flowManager.onStop()
    }

    /**
     * A failed subtask is reported with taskStatus true, while taskComplete below passes false.
     */
    override fun taskFailed(item: SubtasksMapped) {
        sendPatch(item.type, item.id, true)
    }

    override fun taskComplete(item: SubtasksMapped) {
        sendPatch(item.type, item.id, false)
    }

    private fun sendPatch(type: SubtaskType, subtaskId: Int, taskStatus : Boolean){
        // Keep, copy-request, reward and the AppGallery subtask are not patched on the server
        if(type != SubtaskType.KEEP && type != SubtaskType.COPY_REQUEST
            && type != SubtaskType.REWARD && subtaskId != APPGALLERY_TASK_ID)
            // The manager's taskID is sent here rather than the fragment's field.
            presenter.patchTask(type.type, subtaskId, flowManager.taskID, taskStatus)

        // This AppGallery event fires even though that subtask is never patched.
        if(subtaskId == APPGALLERY_TASK_ID) EventSender.yaEvent("installMarketAppCorrectly")

        // Runs for both completed and failed subtasks. INSTALL and RUN log finishSubtask with
        // their type string and market, REWARD logs getReward, and every other type logs nothing.
        when(type){
            SubtaskType.INSTALL, SubtaskType.RUN -> {
                val market = flowManager.flowMarketName()
                EventSender.yaEvent("finishSubtask", mapOf(
                    "type" to type.type,
                    "market" to market
                ))
            }

            SubtaskType.REWARD -> EventSender.yaEvent("getReward", mapOf("market" to flowManager.flowMarketName()))
            else ->{

            }
        }
    }

    override fun startJob(flow: Flow) {
        // The raw Flow from the presenter is converted to FlowMapped with TaskHelper before the
        // manager starts it.
        flowManager.startJob(Mapper.flowToFlowMapped(flow, TaskHelper))
    }

    /**
     * Intentionally empty: list changes arrive through updateItems, which replaces the adapter's
     * parts.
     */
    override fun updateItem(item: SubtasksMapped) {}

    override fun updateItems(items: ArrayList<SubtasksMapped>) {
        mAdapter.setMappedParts(items)
    }

    override fun setNewFlow(flow: Flow) {
        // This must be checked before flowManager.setNewFlow fills the manager. That way
        // didOpenTask goes to both analytics services only on the first load, not on later
        // refreshes.
        if(flowManager.flowIsEmpty()){
            val market = flow.flowMarketName(TaskHelper)
            EventSender.yaEvent("didOpenTask", mapOf(
                "id" to taskID,
                "market" to market
            ))
            EventSender.firebaseEvent("didOpenTask", mapOf(
                "id" to taskID,
                "market" to market
            ))
        }
        flowManager.setNewFlow(flow)
    }

    /**
     * Leaves the shimmer and error card for the content views and re-enables the start button. It
     * then shows or hides the message, button and parts list according to the task status.
     */
    override fun showContentState(flow : FlowMapped) {
        requireView().findViewById<NestedScrollView>(R.id.flow_content).visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.tv_flow_start).isClickable = true
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_flow_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_flow_layout).visibility = GONE
        requireView().findViewById<RelativeLayout>(R.id.content_layout).visibility = VISIBLE
        requireView().findViewById<CardView>(R.id.card_content).visibility = VISIBLE
        requireView().findViewById<CardView>(R.id.flow_error_card).visibility = GONE

        when(flow.statusTask){
            StatusTask.ACTIVE -> {
                requireView().findViewById<TextView>(R.id.tv_flow_start).visibility = GONE
                requireView().findViewById<TextView>(R.id.tv_flow_message).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.tv_flow_message).text = getString(R.string.flow_message_actived)
                requireView().findViewById<TextView>(R.id.tv_flow_message).setTextColor(requireContext().resources.getColor(R.color.status_complete))
                requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).visibility = VISIBLE
                patchFlag = false
                flow.subtasksMapped
            }
            StatusTask.UNACTIVE ->{
                requireView().findViewById<TextView>(R.id.tv_flow_start).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.tv_flow_message).visibility = GONE
                requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).visibility = GONE
            }
            // Builds the failure reason from subtasks that are failed and not completed. Every
            // match writes the same "reason" key, so the last one in list order wins, and the map
            // stays empty if none match.
            StatusTask.FAILED ->{

                // Collect the failure reason from the failed, uncompleted subtasks
                val map = HashMap<String, String>()
                for(item in flow.subtasksMapped){
                    if(item.isFailed && !item.isCompleted){
                        // The current time in epoch seconds, compared against deadlineTime.
                        val cTime = Date().time / 1000
                        when(item.type.type){
                            "install" -> {
                                // Example: a failed install with deadlineTime 1000 checked at
                                // cTime 1200 gives "alreadyInstalled", while deadlineTime 1500
                                // would give "outOfTimeInstalling".
                                if(item.deadlineTime <= cTime)
                                    map["reason"] = "alreadyInstalled"
                                else
                                    map["reason"] = "outOfTimeInstalling"
                            }
                            "run" ->{
                                map["reason"] = "outOfTimeLaunching"
                            }
                        }
                    }
                }

                // Sent every time a FAILED flow is rendered, not only the first time.
                EventSender.yaEvent("didFailTask", map)
                requireView().findViewById<TextView>(R.id.tv_flow_start).visibility = GONE
                requireView().findViewById<TextView>(R.id.tv_flow_message).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.tv_flow_message).text = getString(R.string.flow_message_failed)
                requireView().findViewById<TextView>(R.id.tv_flow_message).setTextColor(requireContext().resources.getColor(R.color.status_reject))
                requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).visibility = VISIBLE
            }

            StatusTask.COMPLETED ->{

                // Like didFailTask, this fires on each render of a COMPLETED flow.
                EventSender.sendEvent(requireContext(), "didFinishTask", mapOf(
                    "id" to taskID
                ))

                requireView().findViewById<TextView>(R.id.tv_flow_start).visibility = GONE
                requireView().findViewById<TextView>(R.id.tv_flow_message).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.tv_flow_message).text = getString(R.string.flow_message_completed)
                requireView().findViewById<TextView>(R.id.tv_flow_message).setTextColor(requireContext().resources.getColor(R.color.status_created))
                requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).visibility = VISIBLE

            }
        }

        Glide.with(requireView().findViewById<ImageView>(R.id.iv_flow_icon))
            .load(flow.imageUrl.replace("http://","https://"))
            .apply(glideTransformOptions)
            .placeholder(R.drawable.shimmer_image_holder)
            .error(R.drawable.ic_info_bad_gray)
            .into(requireView().findViewById<ImageView>(R.id.iv_flow_icon))

        requireView().findViewById<TextView>(R.id.tv_flow_name).text = flow.title

        // The reward is shown with a leading plus, e.g. coinCount 50 becomes "+ 50".
        requireView().findViewById<TextView>(R.id.tv_flow_prize).text = "+ " + flow.coinCount.toString()
        requireView().findViewById<TextView>(R.id.tv_flow_description).text = flow.description

        // Blank means empty or whitespace only, and in that case the description view is hidden
        // rather than shown empty.
        if(flow.description.isBlank()) requireView().findViewById<TextView>(R.id.tv_flow_description).visibility = GONE
        else
            requireView().findViewById<TextView>(R.id.tv_flow_description).visibility = VISIBLE


    }

    override fun showLoadingState() {
        // The shimmer only appears while no flow is held, so refreshes over existing content do
        // not blank the screen.
        if(flowManager.flowIsEmpty()){
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_flow_layout).visibility = VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.content_layout).visibility = GONE
            requireView().findViewById<CardView>(R.id.card_content).visibility = GONE
            requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).visibility = GONE
            requireView().findViewById<CardView>(R.id.flow_error_card).visibility = GONE
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_flow_layout).startShimmer()
        }
    }

    /**
     * Shows the header card with the server's message in the error card and hides the parts list.
     * The same message is reported as unableToStartTask directly through YandexMetrica.
     */
    override fun showErrorMsg(error: FlowResponseStatus.Fail) {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_flow_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_flow_layout).visibility = GONE
        requireView().findViewById<RelativeLayout>(R.id.content_layout).visibility = VISIBLE
        requireView().findViewById<CardView>(R.id.card_content).visibility = VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_flow_parts).visibility = GONE
        requireView().findViewById<CardView>(R.id.flow_error_card).visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.error_info_description).text = error.response.message

        val map = HashMap<String, Any>()
        map["message"] = error.response.message
        YandexMetrica.reportEvent("unableToStartTask", map)
    }

    override fun showErrorSnackBar(messageId: Int) {
        // The parts RecyclerView serves as the Snackbar anchor, and messageId is resolved as a
        // string resource.
        Snackbar.make(requireView().findViewById<RecyclerView>(R.id.rv_flow_parts), this@FlowFragment.requireContext().getString(messageId), Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showNoInternetConnectionState(){
       // The task icon view is passed to the base fragment's no-connection handler.
       super.noInternetConnection(requireView().findViewById<ImageView>(R.id.iv_flow_icon))
    }

    override fun showServerErrorState(){
        super.serverError(requireContext())
    }
}
