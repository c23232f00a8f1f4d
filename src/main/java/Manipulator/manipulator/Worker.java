package Manipulator.manipulator;

/**
 * Work that a TaskRunner runs.
 */
interface Worker {
    void work();
}
