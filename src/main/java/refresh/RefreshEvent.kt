package refresh

/** The pull-to-refresh layout a refresh or load-more listener is called with. */
typealias RefreshEvent = com.scwang.smart.refresh.layout.api.RefreshLayout
