/*
 * A no-argument callback that forwards its stored flow UI and view model to runActionOnSuccess.
 */
package com.pa.aurum.activity.flow

import com.ma.flow_feature.ui.FlowUI

class RunActionOnSuccess3(val ui: FlowUI, val viewModel: FlowViewModel) : Function0<Unit> {
    override fun invoke() {
        FlowViewModel.runActionOnSuccess(ui, viewModel)
    }

}
