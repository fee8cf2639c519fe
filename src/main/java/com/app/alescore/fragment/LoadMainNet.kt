/*
 * A suspending wrapper that returns the program's getMainNet result unchanged.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

internal suspend fun loadMainNet(program: FragmentExploreProgram): JSONArray? {
    return program.getMainNet()
}
