/*
 * Reads and writes java.util.Date values by forwarding each call to the DateJsonDelegate in field
 * a. The Object overload of m casts to Date before delegating, so any non-Date value throws
 * ClassCastException.
 */
package com.squareup.moshi;

import dates.DateJsonDelegate;

import java.io.IOException;
import java.util.Date;

/*
 *  Reads and writes java.util.Date values by handing them to a delegate adapter.
 */
public final class v_2 extends h_2 {

  public final DateJsonDelegate a = new DateJsonDelegate(0);

  public v_2() {
    super(0);
  }

  @Override public Object b(JsonReader reader) throws IOException {
    return this.a.b(reader);
  }

  @Override public void m(q_2 writer, Object value) throws IOException {
    m(writer, (Date) value);
  }

  public Date p(JsonReader reader) throws IOException {
    return this.a.b(reader);
  }

  public void m(q_2 writer, Date value) throws IOException {
    this.a.m(writer, value);
  }

}
