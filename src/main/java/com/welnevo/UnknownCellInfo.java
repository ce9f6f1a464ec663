/*
 * Serves as a CellInfoSource with no data. Methods a, c, d, h, i and j return -1, f returns an
 * empty list, and every other method returns null. Every index-taking method returns null for any
 * index.
 */
package com.welnevo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UnknownCellInfo implements CellInfoSource {

    /**
     * One empty list instance is created per object, and f() returns it on every call.
     */
    public final List entries = CollectionsKt.emptyList();
    /**
     * All six fields hold -1. The getters do not map to them in order: for example, c() returns
     * quinary and j() returns quaternary. Changing any one value affects only its own getter.
     */
    public final int primary = -1;
    public final int secondary = -1;
    public final int tertiary = -1;
    public final int quaternary = -1;
    public final int quinary = -1;
    public final int senary = -1;

    public UnknownCellInfo() {}

    @Override
    public final int a() {
        return primary;
    }

    @Override
    public final String a(int i) {
        return null;
    }

    @Override
    public final Integer b() {
        return null;
    }

    @Override
    public final String b(int i) {
        return null;
    }

    @Override
    public final int c() {
        return quinary;
    }

    @Override
    public final String c(int i) {
        return null;
    }

    /**
     * The boxed secondary makes d() return -1, unlike the other no-argument Integer getters b()
     * and g(), which return null.
     */
    @Override
    public final Integer d() {
        return secondary;
    }

    @Override
    public final Integer d(int i) {
        return null;
    }

    @Override
    public final String e() {
        return null;
    }

    @Override
    public final Integer e(int i) {
        return null;
    }

    @Override
    public final List f() {
        return entries;
    }

    @Override
    public final Integer f(int i) {
        return null;
    }

    @Override
    public final Integer g() {
        return null;
    }

    @Override
    public final Boolean g(int i) {
        return null;
    }

    @Override
    public final int h() {
        return tertiary;
    }

    @Override
    public final Boolean h(int i) {
        return null;
    }

    @Override
    public final int i() {
        return senary;
    }

    @Override
    public final Boolean i(int i) {
        return null;
    }

    @Override
    public final int j() {
        return quaternary;
    }

    @Override
    public final Boolean j(int i) {
        return null;
    }

    @Override
    public final Boolean k(int i) {
        return null;
    }

    @Override
    public final Integer l(int i) {
        return null;
    }

    @Override
    public final Boolean m(int i) {
        return null;
    }

    @Override
    public final String n(int i) {
        return null;
    }
}
