/*
 * Base for components that hold a ComponentRegistry, which is assigned after construction.
 */
package com.quavitia.tools.file.share.core.transfer

abstract class ManagedComponent<T> {
  lateinit var manager: ComponentRegistry
  fun onStart(){

  }
  fun onPause(){

  }
  fun onStop(){

  }
}
