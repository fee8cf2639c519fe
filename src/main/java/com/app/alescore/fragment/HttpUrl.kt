package com.app.alescore.fragment

import unnamed.ApiUrls

/**
 * Addresses of the plan editor's requests (FragmentYuCeEdit), on the server the app is set to
 * (ApiUrls, the "serverAddress" setting). A request without an apiName is named by its last path
 * segment; the match id is appended to QUERY_MESSAGE_RECOMMEND_MATCH_INFO.
 */
object HttpUrl {
    private val base: String
        get() {
            ApiUrls.refresh()
            return ApiUrls.BASE_URL
        }

    val QUERY_QI_NIU_UPLOAD_TOKEN: String get() = base + "message/qiNiuUploadToken"
    val QUERY_MESSAGE_USER_SEND_PLAN: String get() = base + "message/userSendPlan"
    val QUERY_MESSAGE_DEFAULT_COIN: String get() = base + "message/defaultCoin"
    val QUERY_MESSAGE_RECOMMEND_MATCH_INFO: String get() = base + "message/recommendMatchInfo?matchId="
}
