package com.jalralix.twins.tutorial.dialog

//Нужен для определения откуда был открыт туториал
enum class TutorOpenSource {
    /**
     * Serialized by constant name, so renaming a constant breaks stored arguments.
     */
    LEVEL, //просто показать
    PAUSE, //кнопка в паузе, на теле следующий туториал
    DEBUG, //из debug меню без следующего
}
