package Manipulator.manipulator;

class NordicCodePage extends CodePageTable
{
    public NordicCodePage()
    {
        int mappings[][] = {
            {0xBB, 9632, 0}, //black square
            {0xFE, 254, 0}, //þ
            {0xC6, 198, 0}, //Æ
            {0xD8, 216, 0}, //Ø
            {0xC5, 197, 0}, //Å
            {0xE6, 230, 0}, //æ
            {0xF8, 248, 0}, //ø
            {0xE5, 229, 0}, //å

        };

        loadMappings(mappings);
    }
}
