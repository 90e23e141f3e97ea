package app.cylatix.syveza.entity.base

/** A server reply without a typed page: the same reply as DataResponse. */
typealias BaseResponse<T> = DataResponse<T>
