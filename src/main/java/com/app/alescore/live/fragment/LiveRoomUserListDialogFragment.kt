/*
 * Shows a bottom sheet listing the users passed in through arguments, and lets the host mute or
 * unmute one of them. Tapping a row opens a nested confirmation dialog that carries the row
 * position and the row's current banned flag. Its positive button finds the list dialog by tag and
 * calls confirmMute or confirmUnban, which check the row again and send the request through
 * LiveRepository.permanentMute. On a successful callback the row is replaced by a copy with the
 * banned flag flipped, so the next tap on it offers the opposite action.
 */
package com.app.alescore.live.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.live.adapter.LiveRoomUserAdapter
import com.app.alescore.live.bean.LiveGroupUser
import com.app.alescore.widget.SafeTextView
import com.dxvs.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LiveRepository

class LiveRoomUserListDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private const val EXTRA_USERS = "extra_users"
        private const val EXTRA_ROOM_ID = "extra_room_id"
        private const val TAG_MUTE_CONFIRM = "LiveRoomUserListMuteConfirm"

        /**
         * Puts the user list and room id into arguments so they survive re-creation. The list must
         * be an ArrayList because it is stored as a Serializable.
         */
        fun newInstance(users: ArrayList<LiveGroupUser>, roomId: Long): LiveRoomUserListDialogFragment {
            return LiveRoomUserListDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_USERS, users)
                    putLong(EXTRA_ROOM_ID, roomId)
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.LiveBottomSheetDialog

    private lateinit var closeIv: ImageView
    private lateinit var titleTv: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTv: SafeTextView

    private lateinit var adapter: LiveRoomUserAdapter
    /**
     * Read from arguments in onViewCreated and sent with every mute or unmute request. It stays 0
     * if the argument is absent.
     */
    private var roomId: Long = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_live_room_user_list, container, false)
    }

    /**
     * Sets the sheet height once the dialog exists. On a 2000-pixel-tall display the sheet becomes
     * 1200 pixels, 60 percent of the screen. If the sheet view is not found, nothing changes.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { d ->
            val bottomSheet = d.findViewById<View>(com.mobile.auth.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val params = sheet.layoutParams
                params.height = (resources.displayMetrics.heightPixels * 0.6f).toInt()
                sheet.layoutParams = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeIv = view.findViewById(R.id.closeIv)
        titleTv = view.findViewById(R.id.titleTv)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyTv = view.findViewById(R.id.emptyTv)

        roomId = arguments?.getLong(EXTRA_ROOM_ID) ?: 0L

        closeIv.setOnClickListener { dismiss() }

        adapter = LiveRoomUserAdapter()
        // getOrNull ignores taps whose position is outside the current data.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            showMuteConfirmDialog(item, position)
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // A missing or wrong-typed argument gives an empty list. The title then shows a count of
        // 0, and the empty text appears instead of the list.
        val users = (arguments?.getSerializable(EXTRA_USERS) as? ArrayList<LiveGroupUser>)
            ?: arrayListOf()
        titleTv.text = "在线(${users.size})"
        if (users.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyTv.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTv.visibility = View.GONE
            adapter.setNewData(users)
        }
    }

    /**
     * Called by the confirmation dialog with the position it was opened for. The row is read
     * again, and the call is dropped if that row is already banned, so a repeated confirm does not
     * send a second mute.
     */
    fun confirmMute(position: Int) {
        val item = adapter.data.getOrNull(position) ?: return
        if (item.banned) return
        requestMute(item, position)
    }

    /**
     * Same guard in reverse: a row that is not banned is not sent an unmute.
     */
    fun confirmUnban(position: Int) {
        val item = adapter.data.getOrNull(position) ?: return
        if (!item.banned) return
        requestUnban(item, position)
    }

    private fun showMuteConfirmDialog(item: LiveGroupUser, position: Int) {
        // Shown on the same fragment manager as this dialog. The confirmation reaches this dialog
        // only if it was shown under the tag LiveRoomUserListDialog.
        MuteConfirmDialogFragment.newInstance(
            userName = item.nickName,
            position = position,
            banned = item.banned
        ).show(parentFragmentManager, TAG_MUTE_CONFIRM)
    }

    private fun requestMute(item: LiveGroupUser, position: Int) {
        // A user id that does not parse as a Long, such as one with letters in it, sends nothing
        // and shows no message.
        val uid = item.userId.toLongOrNull() ?: return
        // Type 0 mutes the user
        LiveRepository.permanentMute(requireContext(), roomId, uid, 0) { ok ->
            if (!isAdded) return@permanentMute
            // The callback stops if the fragment is no longer added. Otherwise it switches to the
            // UI thread before touching the adapter or showing a toast.
            requireActivity().runOnUiThread {
                if (ok) {
                    // The row is read again by position and copied with banned set to true.
                    // setData replaces only the row at that position.
                    val current = adapter.data.getOrNull(position) ?: return@runOnUiThread
                    val updated = current.copy(banned = true)
                    adapter.setData(position, updated)
                    Toast.makeText(requireContext(), "禁言成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "禁言失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun requestUnban(item: LiveGroupUser, position: Int) {
        val uid = item.userId.toLongOrNull() ?: return
        // Type 1 lifts the mute
        LiveRepository.permanentMute(requireContext(), roomId, uid, 1) { ok ->
            if (!isAdded) return@permanentMute
            // Works like requestMute but sends type 1, and on success sets banned back to false.
            requireActivity().runOnUiThread {
                if (ok) {
                    val current = adapter.data.getOrNull(position) ?: return@runOnUiThread
                    val updated = current.copy(banned = false)
                    adapter.setData(position, updated)
                    Toast.makeText(requireContext(), "取消禁言成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "取消禁言失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    class MuteConfirmDialogFragment : DialogFragment() {
        companion object {
            private const val EXTRA_USER_NAME = "extra_user_name"
            private const val EXTRA_POSITION = "extra_position"
            private const val EXTRA_BANNED = "extra_banned"

            fun newInstance(userName: String, position: Int, banned: Boolean): MuteConfirmDialogFragment {
                return MuteConfirmDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(EXTRA_USER_NAME, userName)
                        putInt(EXTRA_POSITION, position)
                        putBoolean(EXTRA_BANNED, banned)
                    }
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val userName = arguments?.getString(EXTRA_USER_NAME) ?: ""
            // Position falls back to -1 when arguments are missing. The host's getOrNull then
            // returns null, so nothing is sent.
            val position = arguments?.getInt(EXTRA_POSITION) ?: -1
            val banned = arguments?.getBoolean(EXTRA_BANNED) ?: false
            val title = if (banned) "取消禁言" else "永久禁言"
            val message = if (banned) {
                "是否取消【$userName】的禁言？取消禁言请点击确认。"
            } else {
                "是否将【$userName】永久禁言？确认禁言后会清空其所有弹幕。"
            }
            // The negative button only closes the dialog. The positive button picks unban or mute
            // from the banned flag captured when the dialog opened, and the host checks that flag
            // again against the current row.
            return AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("关闭", null)
                .setPositiveButton("确认") { _, _ ->
                    val host = parentFragmentManager.findFragmentByTag("LiveRoomUserListDialog") as? LiveRoomUserListDialogFragment
                    // If no fragment with that tag is found, confirming does nothing.
                    if (host != null) {
                        if (banned) {
                            host.confirmUnban(position)
                        } else {
                            host.confirmMute(position)
                        }
                    }
                }
                .create()
        }
    }

}
