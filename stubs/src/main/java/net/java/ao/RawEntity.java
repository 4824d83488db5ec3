// Stand-in for Active Objects' RawEntity: an entity whose changes are written by save().
package net.java.ao;

public interface RawEntity<K> {
    void save();
}
