/*
 * Mutable holder for two values of any types, exposed as public fields.
 */
package com.core.beans;

public class PairBox<K, V> {
    public K k;
    public V v;

    public PairBox(K k, V v) {
        this.k = k;
        this.v = v;
    }
}
