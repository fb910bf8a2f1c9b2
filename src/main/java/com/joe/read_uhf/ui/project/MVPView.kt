/*
 * Contract the project screen implements to receive a project's label records.
 */
package com.joe.read_uhf.ui.project

import com.joe.util.entity.LabelIDData

interface MVPView {
    fun loadProjectIDData(t: List<LabelIDData>)
}
