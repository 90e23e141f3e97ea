/*
 * Resolves the binding class by reflection and calls its static inflate with attach set to false,
 * so the caller owns attachment.
 */
package base

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/**
 * Inflates the view binding that is the first type argument of the owner's generic superclass,
 * through the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
fun <B> inflateBinding(owner: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): B {
    var type = owner.genericSuperclass
    // Skips non-generic classes up the chain: for Y : X() with X :
    // BaseBindingFragment<FooBinding>(), it moves from X to BaseBindingFragment<FooBinding> and
    // picks FooBinding.
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val inflate = (type.actualTypeArguments[0] as Class<*>).getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, parent, false) as B
}
