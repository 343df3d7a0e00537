/*
 * Holds optional message and file components and a factory for TransferTask. startTransfer calls
 * the factory if it is set and discards the object it returns.
 */
package com.quavitia.tools.file.share.core.transfer

class ComponentRegistry {


  var msgComponent: ManagedComponent<String>? = null
  var msgChunkComponent: ManagedComponent<TransferTask2>? = null
  var fileComponent: ManagedComponent<String>? = null
  var fileChunkComponent: ManagedComponent<TransferTask2>? = null

  var transferFactory: (() -> TransferTask)? = null

  fun startTransfer() {
    // 创建传输对象，结果暂未使用
    transferFactory?.invoke()
  }

  companion object {
    fun init(){

    }

    fun dispose(){}
  }
  fun clear(){}

  //结束
  fun stop(){}

  fun release(){

  }

}
