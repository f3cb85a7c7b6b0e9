/*
 * Pairs a display name with an integer index, and the nested P pairs a name resource ID with an
 * integer id, all as public mutable fields.
 */
package com.app.poemify.model;

public class PickerPair
{
    public String name;
    public int index;

    public PickerPair(String name, int index)
    {
        this.name = name;
        this.index = index;
    }

    public static class P
    {
        public int nameRes;
        public int id;

        public P(int nameRes, int id)
        {
            this.nameRes = nameRes;
            this.id = id;
        }
    }
}
