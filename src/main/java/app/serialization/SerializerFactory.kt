package app.serialization

import Be.d_2
import He.b_2
import Se.c_2
import We.B0_2
import We.B_2
import We.C_2
import We.D_2
import We.G0_2
import We.H0_2
import We.I0_2
import We.I_2
import We.J_2
import We.L0_2
import We.O0_2
import We.P0_2
import We.R0_2
import We.S0_2
import We.U0_2
import We.U_2
import We.V0_2
import We.X0
import We.Y0_2
import We.Y_2
import We.Z0_2
import We.d0_2
import We.e0_2
import We.f0_2
import We.f_2
import We.h_2
import We.i_2
import We.k_2
import We.l0_2
import We.l_2
import We.n0_2
import We.q_2
import We.r_2

import ke.A_2
import ke.E_2
import ke.H_2

import kotlin.jvm.internal.T_2
import kotlin.jvm.internal.V_2
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.g_2
import kotlin.jvm.internal.m_2
import kotlin.jvm.internal.s_2
import kotlin.jvm.internal.w_2

/**
 * Hands out serializer instances for each supported type. Single-instance values are returned as
 * they are, and the composite ones are built new on each call.
 */
object SerializerFactory {
    fun booleanSerializer(): c_2<*> = h_2
    fun floatSerializer(): c_2<*> = k_2
    fun shortSerializer(): c_2<*> = q_2
    fun ubyteSerializer(): c_2<*> = B_2
    fun ushortSerializer(): c_2<*> = I_2
    fun uintSerializer(): c_2<*> = We.T_2
    fun ulongSerializer(): c_2<*> = d0_2

    fun arraySerializer(serializer: c_2<*>): c_2<*> = f_2(serializer)
    fun mapSerializer(keySerializer: c_2<*>, valueSerializer: c_2<*>): c_2<*> =
        f0_2(keySerializer, valueSerializer)

    fun pairSerializer(keySerializer: c_2<*>, valueSerializer: c_2<*>): c_2<*> =
        Y_2(keySerializer, valueSerializer)

    fun entrySerializer(keySerializer: c_2<*>, valueSerializer: c_2<*>): c_2<*> =
        n0_2(keySerializer, valueSerializer)

    fun stringBuilderSerializer(): c_2<*> = G0_2
    fun tripleSerializer(
        aSerializer: c_2<*>,
        bSerializer: c_2<*>,
        cSerializer: c_2<*>
    ): c_2<*> = L0_2(aSerializer, bSerializer, cSerializer)

    fun instantSerializer(): c_2<*> = O0_2
    fun durationSerializer(): c_2<*> = R0_2
    fun uuidSerializer(): c_2<*> = U0_2
    fun dateSerializer(): c_2<*> = X0

    /**
     * The type argument is never read and only picks this overload. The same goes for the other
     * typed getters below.
     */
    fun nonNullSerializer(type: e_2): c_2<*> = l_2

    fun stringSerializer(type: g_2): c_2<*> = r_2

    fun unitSerializer(type: kotlin.jvm.internal.l_2): c_2<*> = C_2

    fun charSerializer(type: m_2): c_2<*> = J_2
    fun doubleSerializer(type: s_2): c_2<*> = U_2
    fun byteSerializer(type: w_2): c_2<*> = e0_2
    fun intSerializer(type: T_2): c_2<*> = H0_2
    fun longSerializer(type: V_2): c_2<*> = I0_2

    /**
     * The target is only used to choose the overload, so this always returns S0_2 whatever is
     * passed.
     */
    fun colorSerializer(@Suppress("UNUSED_PARAMETER") target: ke.C_2.a_2): c_2<*> = S0_2
    fun urlSerializer(@Suppress("UNUSED_PARAMETER") target: b_2.a_2): c_2<*> = D_2
    fun uriSerializer(@Suppress("UNUSED_PARAMETER") target: H_2.a_2): c_2<*> = Y0_2
    fun pathSerializer(@Suppress("UNUSED_PARAMETER") target: A_2.a_2): c_2<*> = P0_2
    fun fileSerializer(@Suppress("UNUSED_PARAMETER") target: E_2.a_2): c_2<*> = V0_2
    fun localeSerializer(@Suppress("UNUSED_PARAMETER") target: ke.J_2): c_2<*> = Z0_2
    fun currencySerializer(@Suppress("UNUSED_PARAMETER") type: kotlin.jvm.internal.d_2): c_2<*> = i_2

    // Returns the serializer itself when its descriptor reports b(), otherwise wraps it in l0_2.
    fun makeNullable(serializer: c_2<*>): c_2<*> {
        // A serializer whose descriptor already reports b() is returned unchanged, so calling this
        // twice never wraps a serializer twice.
        return if (serializer.descriptor.b()) serializer else l0_2(serializer)
    }

    /**
     * Pairs the class with its serializer in a B0_2. The serializer argument is passed through as
     * given.
     */
    fun wrapSerializer(kClass: d_2<*>, serializer: c_2<*>): c_2<*> =
        B0_2(kClass, serializer)
}
