// Stand-in for Active Objects' Entity: a row with an integer ID column.
package net.java.ao;

public interface Entity extends RawEntity<Integer> {
    int getID();
}
