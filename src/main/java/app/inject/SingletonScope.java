package app.inject;

import javax.inject.Singleton;

@Singleton
@bq.a_2
public interface SingletonScope {
}
