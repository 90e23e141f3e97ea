package com.syveza.app.mvp.presenter

/** Presenter of the screens that have no server calls of their own. */
class EmptyPresenter
