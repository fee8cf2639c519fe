/*
 * Subclasses the push SDK's PushService without adding any members.
 */
package com.app.alescore.service

import com.igexin.sdk.PushService

class GTService : PushService()
