/*
 * Picks the app store for a flow from its store checks, in a fixed priority order.
 */
package com.ma.flow_feature

import com.ma.flow_feature.ui.FlowUI

class MarketUseCase() {

    companion object {
        /**
         * The checks run in order, so a flow matching several gets the first match. A flow
         * matching none falls back to GOOGLE_PLAY.
         */
        fun calculateMarket(flow: FlowUI): Market {
            return if (flow.isHuaweiFlow()) {
                Market.APPGALLERY
            } else if (flow.isRuStoreFlow()) {
                Market.RUSTORE
            } else if (flow.isGalaxyFlow()) {
                Market.GALAXY_STORE
            } else {
                Market.GOOGLE_PLAY
            }
        }
    }
}
