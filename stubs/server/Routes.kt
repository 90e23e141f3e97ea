// Part of the server stand-in (see SweetServer.kt): installs the routes of every area of the app.
package server

object Routes {
    fun install() {
        AccountRoutes.install()
        PayRoutes.install()
        MeRoutes.install()
        ChatRoutes.install()
        HomeRoutes.install()
        ReportRoutes.install()
        AiRoutes.install()
        CallRoutes.install()
        SettingRoutes.install()
        SocialRoutes.install()
        LiveRoutes.install()
    }
}
