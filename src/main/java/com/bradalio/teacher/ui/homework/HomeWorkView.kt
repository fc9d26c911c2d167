/*
 * View callbacks for the homework screen: showing fetched homework and confirming deletion.
 */
package com.bradalio.teacher.ui.homework

import com.bradalio.teacher.module.Iml.HomeWorkModule
import com.bradalio.teacher.ui.MvpView

interface HomeWorkView : MvpView {

    fun showHomeWork(homeWork: HomeWorkModule)

    fun onHomeWorkDeleted()
}
