package com.app.alescore.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Base of the screens' tab pagers: the subclass gives the page count and makes each page's
 * fragment; pages once made are kept by the fragment manager.
 */
abstract class MyFragmentViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm)
