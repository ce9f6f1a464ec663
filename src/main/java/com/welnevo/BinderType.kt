package com.welnevo

/**
 * Binders TaskSdkService hands out, named by the BINDER_TYPE extra.
 */
enum class BinderType {
    TASK_SERVICE,
}
