/*
 * A BinderProxy for a service, adding no behaviour of its own.
 */
package services

import android.os.IBinder
import binder.BinderProxy

class ServiceProxy(remote: IBinder, descriptor: String) : BinderProxy(remote, descriptor)
