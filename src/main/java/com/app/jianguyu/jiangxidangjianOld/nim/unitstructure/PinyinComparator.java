/*
 * Sorts Friend entries by their letters string: equal strings tie, "@" goes ahead of any other
 * value, "#" goes after any other value, and all other values compare lexicographically.
 * getInstance lazily creates one shared comparator and returns it.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Friend> {

    public static PinyinComparator instance;


    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(Friend o1, Friend o2) {

      if(o1.getLetters().equals(o2.getLetters())){
          return 0;

      }else if(o1.getLetters().equals("@")||o2.getLetters().equals("#")){
          return -1;

      }else if(o1.getLetters().equals("#")||o2.getLetters().equals("@")){
             return 1;

      }else{
          return o1.getLetters().compareTo(o2.getLetters());
      }



    }
}
