/*
 * Holds three public, mutable int fields; the getters return them unchecked.
 */
package app.data.dao;

public final class IntTriple {
   public int first;

   public int second;

   public int third;

   public final int getSecond() {
      return this.second;
   }

   public final int getFirst() {
      return this.first;
   }

   public final int getThird() {
      return this.third;
   }
}
