/*
 * Callbacks through which EditInfoPresenter answers each profile-editor request. They cover review
 * status, album loading, upload tokens, saving and deleting photos, female and user info, and
 * avatar and update results. Most callbacks hand over the raw reply text for the screen to read.
 */
package contract

/** The profile editor: replies of EditInfoPresenter (JSON strings; success flags where a call can fail). */
interface EditInfoView {
    fun onReviewStatus(success: Boolean, response: String?)

    fun onAlbumResult(success: Boolean, response: String)

    fun onAlbumUploadToken(response: String)

    /** An album photo saved (null if the save failed). */
    fun onAlbumImageSaved(response: String?)

    fun onAlbumImageDeleted(response: String)

    fun onFemaleInfo(success: Boolean, response: String)

    fun onUserInfo(response: String)

    /** The avatar file stored and saved as the avatar (type as asked, raw passed through). */
    fun onAvatarResult(success: Boolean, fileId: Int, type: Int, raw: String)

    /**
     * Returns the avatar path, type and raw alongside the token reply, so the screen gets them
     * back together with it.
     */
    fun onAvatarUploadToken(success: Boolean, response: String, avatarPath: String, type: Int, raw: String)

    /** An album file uploaded: its id, or -1 if the upload failed. */
    fun onAlbumImageUploaded(imagePath: String, id: Int)

    fun onUpdateResult(success: Boolean?, isFinal: Boolean)
}
