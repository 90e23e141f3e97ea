package app.cylatix.syveza.mvvm.vm

import com.example.common.base.mvvm.BaseVM

/** View model of the chat screen: its page state; the chat's calls go through IMPresenter. */
class ChatVM : BaseVM()
